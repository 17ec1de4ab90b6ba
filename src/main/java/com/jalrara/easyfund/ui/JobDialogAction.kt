package com.jalrara.easyfund.ui

/**
 * Lets the job dialog be passed where a no-argument function is expected.
 */
class JobDialogAction internal constructor(private val activity: InvestorInfoActivity) : () -> Unit {
    override fun invoke() {
        activity.showJobDialog()
    }
}
