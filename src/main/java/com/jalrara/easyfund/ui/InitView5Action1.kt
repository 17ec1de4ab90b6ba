/*
 * Click action that opens RiskEvaluationActivity from the position detail screen, reading no
 * activity state.
 */
package com.jalrara.easyfund.ui

import android.content.Intent

// 点击跳转风险测评入口
internal class InitView5Action1(private val activity: PositionDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivity(Intent(activity, RiskEvaluationActivity::class.java))
    }
}
