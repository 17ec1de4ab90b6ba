/*
 * Opens WebActivity on the eligible-investor service page with no type parameter; the URL is fixed
 * and needs no activity state.
 */
package com.jalrara.easyfund.ui

import android.content.Intent

// 跳转合格投资者服务网页
internal class InitView9Action8(private val activity: PositionDetailActivity) : () -> Unit {
    override fun invoke() {
        val intent = Intent(activity, WebActivity::class.java)
        intent.putExtra("title", "合格投资者服务")
        val url = "https://m.fundapp.example/fund/web/fundRouter/eligibleInvestorsResults"
        intent.putExtra("url", url)
        activity.startActivity(intent)
    }
}
