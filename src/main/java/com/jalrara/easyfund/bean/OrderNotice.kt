/*
 * Holds one order notice record: certificate and order numbers, customer number, fund details,
 * trade account and dividend type with its modify status.
 */
package com.jalrara.easyfund.bean

data class OrderNotice(
        val certificateNo: String = "",
        val custno: Int = 0,
        var fundName: String = "",
        val orderNo: String = "",
        var dividendType: String = "",

        var fundCode: String = "",
        var tradeAcco: String = "",
        var dividendModifyStatus: String = ""
) {
    /**
     * Prints every constructor property in declaration order, in the same shape Kotlin generates
     * for data classes.
     */
    override fun toString(): String {
        return "OrderNotice(certificateNo=$certificateNo, custno=$custno, fundName=$fundName, orderNo=$orderNo, dividendType=$dividendType, fundCode=$fundCode, tradeAcco=$tradeAcco, dividendModifyStatus=$dividendModifyStatus)"
    }
}
