/*
 * Wraps two nullable lists of pending entries, message items and order records, and offers them as
 * one count and one combined list.
 */
package com.jalrara.easyfund.bean

// 合并pendingMsgList and pendingOrderList
data class PendingItem(
        val pendingMsgList: List<PendingMsgItem>? = null,
        val pendingOrderList: List<Record>? = null
) {
    /**
     * A null list counts as zero, so two messages and a null order list give 2.
     */
    fun getCount(): Int {
        var count = 0
        if (pendingMsgList != null) {
            count += pendingMsgList.size
        }
        if (pendingOrderList != null) {
            count += pendingOrderList.size
        }
        return count
    }

    /**
     * Builds a new list with all message items first, then order records; a null list adds
     * nothing.
     */
    fun getList(): List<Any> {
        val tmp: MutableList<Any> = mutableListOf()
        if (pendingMsgList != null) {
            tmp.addAll(pendingMsgList)
        }
        if (pendingOrderList != null) {
            tmp.addAll(pendingOrderList)
        }
        return tmp
    }
}
