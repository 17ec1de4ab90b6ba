/*
 * Parcelable group of bank card, company, exchange and trade-date strings; each defaults to empty,
 * so a no-argument instance is possible.
 */
package com.jalrara.easyfund.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderAccountSale(
    val bankCardNo: String = "",
    val companyName: String = "",
    val exchangeName: String = "",
    val exchangeNo: String = "",
    val tradeDateFlag: String = "",
    val curDate: String = "",
    val nextTradeDate: String = ""
) : Parcelable
