/*
 * Opens WebActivity on the eligible-investor service page with type assetsData; the URL is fixed
 * and reads no activity state.
 */
package com.jalrara.easyfund.ui

import android.content.Intent

// 跳转合格投资者服务网页（资产数据）
internal class InitView9Action7(private val activity: PositionDetailActivity) : () -> Unit {
    override fun invoke() {
        val intent = Intent(activity, WebActivity::class.java)
        intent.putExtra("title", "合格投资者服务")
        val url = "https://m.fundapp.example/fund/web/fundRouter/eligibleInvestorsResults?type=assetsData"
        intent.putExtra("url", url)
        activity.startActivity(intent)
    }
}
