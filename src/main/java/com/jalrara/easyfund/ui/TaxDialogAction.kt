package com.jalrara.easyfund.ui

/**
 * Lets the tax dialog be passed where a no-argument function is expected.
 */
class TaxDialogAction internal constructor(private val activity: InvestorInfoActivity) :
    () -> Unit {

    override fun invoke() {
        activity.showTaxDialog()
    }
}
