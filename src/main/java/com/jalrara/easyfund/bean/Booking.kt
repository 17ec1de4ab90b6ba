/*
 * Immutable record of a booking's order number, count, date and available share.
 */
package com.jalrara.easyfund.bean

data class Booking(

    /*可用份额*/
    val availShare: String = "",

    /*订单编号*/
    val orderNo: String = "",

    /*预约单数*/
    val orderNum: Int = 0,

    /*交易日期*/
    val transactionDate: String = ""
)
