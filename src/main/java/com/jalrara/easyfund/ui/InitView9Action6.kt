/*
 * Click action that delegates to the activity's gotoInvestorDetail.
 */
package com.jalrara.easyfund.ui

// 进入投资者信息详情页面
internal class InitView9Action6(private val activity: PositionDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.gotoInvestorDetail()
    }
}
