/*
 * Holds the text fields of one pending message entry, each defaulting to an empty string.
 */
package com.jalrara.easyfund.bean

data class PendingMsgItem(
        val closeDepositTime: String = "",
        val fpUserName: String = "",
        val fundCode: String = "",
        val fundName: String = "",
        val openDate: String = "",
        val transactionDate: String = ""
) {
    /**
     * Calls Any.equals, so two items match only when they are the same instance.
     */
    override fun equals(other: Any?): Boolean {
        if (other is PendingMsgItem) {
            return super.equals(other)
        }
        return false
    }
}
