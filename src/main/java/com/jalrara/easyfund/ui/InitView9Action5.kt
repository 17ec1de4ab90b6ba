/*
 * Click action that delegates to the activity's gotoInvestorDetail.
 */
package com.jalrara.easyfund.ui

// 点击合格投资者进入投资者信息详情页面
internal class InitView9Action5(private val activity: PositionDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.gotoInvestorDetail()
    }
}
