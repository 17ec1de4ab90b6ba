/*
 * Click callback that delegates to the activity's gotoRedeem.
 */
package com.jalrara.easyfund.ui

internal class InitView8Action1(private val activity: PositionDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.gotoRedeem()
    }
}
