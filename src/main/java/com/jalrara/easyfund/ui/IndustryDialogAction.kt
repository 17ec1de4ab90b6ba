/*
 * Lets an InvestorInfoActivity's industry dialog be opened as a no-argument function.
 */
package com.jalrara.easyfund.ui

class IndustryDialogAction internal constructor
    (private val activity: InvestorInfoActivity) : () -> Unit {
    override fun invoke() {
        activity.showIndustryDialog()
    }

}
