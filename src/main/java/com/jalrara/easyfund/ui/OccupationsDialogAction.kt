package com.jalrara.easyfund.ui

/**
 * Lets the occupations dialog be passed where a no-argument function is expected.
 */
class OccupationsDialogAction internal constructor(
    private val activity: InvestorInfoActivity
) : () -> Unit {
    override fun invoke() {
        activity.showOccupationsDialog()
    }
}
