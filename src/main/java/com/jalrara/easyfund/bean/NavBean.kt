/*
 * Parcelable record of holdShare, mktValue, nav and navDate, all strings defaulting to empty.
 */
package com.jalrara.easyfund.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NavBean(
    val holdShare: String = "",
    val mktValue: String = "",
    val nav: String = "",
    val navDate: String = ""
) : Parcelable
