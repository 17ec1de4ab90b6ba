/*
 * Opens WebActivity on the fund's fixed-investment page, titled with the fund name and passing its
 * code and name as URL query parameters.
 */
package com.jalrara.easyfund.ui

import android.content.Intent

// 跳转定投页面
internal class InitView5Action4(private val activity: PositionDetailActivity) : () -> Unit {
    override fun invoke() {
        val intent = Intent(activity, WebActivity::class.java)
        // mBean must be set before this runs; a null mBean throws here.
        intent.putExtra("title", activity.mBean!!.fundName)
        val url =
            "https://m.fundapp.example/ehome/FDRouter/#/fund/fundFixedInvest?fundCode=${activity.mBean!!.fundCode}&fundName=${activity.mBean!!.fundName}"
        intent.putExtra("url", url)
        activity.startActivity(intent)
    }
}
