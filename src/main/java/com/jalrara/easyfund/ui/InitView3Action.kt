/*
 * Click callback that hands off to the activity's redeem flow, gotoRedeem.
 */
package com.jalrara.easyfund.ui

internal class InitView3Action(private val activity: PositionDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.gotoRedeem()
    }
}
