/*
 * Opens BuyActivity for the current fund, passing fundCode and fundName extras read from mBean.
 */
package com.jalrara.easyfund.ui

import android.content.Intent

// 点击“购买”跳转“购买页面”
internal class InitView6Action4(private val activity: PositionDetailActivity) : () -> Unit {
    override fun invoke() {
        val intent = Intent(activity, BuyActivity::class.java)
        // Requires mBean to be non-null.
        intent.putExtra("fundCode", activity.mBean!!.fundCode)
        intent.putExtra("fundName", activity.mBean!!.fundName)
        activity.startActivity(intent)
    }
}
