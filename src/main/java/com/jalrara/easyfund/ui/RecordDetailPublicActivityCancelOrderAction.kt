/*
 * Wraps the host's requestCancelOrder call as a no-argument function for the confirmation dialog.
 */
package com.jalrara.easyfund.ui

class RecordDetailPublicActivityCancelOrderAction(private val host: RecordDetailPublicActivity) :
    () -> Unit {
    override fun invoke() {
        host.requestCancelOrder()
    }
}
