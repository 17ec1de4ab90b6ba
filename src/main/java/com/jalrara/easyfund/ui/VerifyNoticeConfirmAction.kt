/*
 * Wraps a confirm click callback as a function object that runs it when invoked.
 */
package com.jalrara.easyfund.ui

internal class VerifyNoticeConfirmAction(private val confirmClickAction: () -> Unit) : () -> Unit {

    override operator fun invoke() {
        confirmClickAction()
    }
}
