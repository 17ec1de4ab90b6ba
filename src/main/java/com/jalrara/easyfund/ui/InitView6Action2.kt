/*
 * Click action that starts RiskEvaluationActivity with a plain intent carrying no extras.
 */
package com.jalrara.easyfund.ui

import android.content.Intent

// 点击跳转风险测评入口
internal class InitView6Action2(private val activity: PositionDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivity(Intent(activity, RiskEvaluationActivity::class.java))
    }
}
