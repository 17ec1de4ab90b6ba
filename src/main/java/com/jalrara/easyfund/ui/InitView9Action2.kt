/*
 * Opens WebActivity, titled for risk evaluation, on the product risk-level page keyed by the fund
 * code from mProductInfo.
 */
package com.jalrara.easyfund.ui

import android.content.Intent

// 跳转品种风险测评网页
internal class InitView9Action2(private val activity: PositionDetailActivity) : () -> Unit {
    override fun invoke() {
        val intent = Intent(activity, WebActivity::class.java)
        intent.putExtra("title", "风险测评")
        // Throws if mProductInfo is still null.
        val url = "https://m.fundapp.example/fund/web/fundRouter/riskLevel?ifDYTrust=1&fundCode=${activity.mProductInfo!!.fundcode}"
        intent.putExtra("url", url)
        activity.startActivity(intent)
    }
}
