/*
 * Callback that logs the user out through MeFragment.logout, passing false.
 */
package com.jalrara.easyfund.ui.fragment

internal class MeFragmentRenderUserInfoLogoutLambda(val meFragment: MeFragment) : () -> Unit {
    override fun invoke() {
        logout()
    }

    private fun logout() {
        meFragment.logout(false)
    }
}
