/*
 * Lets an InvestorInfoActivity's education dialog be opened as a no-argument function.
 */
package com.jalrara.easyfund.ui

class EducationDialogAction internal constructor
    (private val activity: InvestorInfoActivity) :
    () -> Unit {
    override fun invoke() {
        activity.showEducationDialog()
    }

}
