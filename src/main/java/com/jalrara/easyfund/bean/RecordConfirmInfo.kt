/*
 * Carries the confirmed amount, share and fee as strings and makes them Parcelable: writeToParcel
 * writes the three fields in order, and CREATOR reads them back in that same order.
 */
package com.jalrara.easyfund.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 确认信息（Parcelable）。
 */
data class RecordConfirmInfo(
    val confirmAmount: String = "",
    val confirmShare: String = "",
    val fee: String = ""
) : Parcelable {
    /**
     * The write order here must match the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(confirmAmount)
        parcel.writeString(confirmShare)
        parcel.writeString(fee)
    }
    override fun describeContents() = 0
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecordConfirmInfo> = Creator()
    }
    class Creator : Parcelable.Creator<RecordConfirmInfo> {
        /**
         * Reads the fields by position, and the !! throws if a string reads back as null.
         */
        override fun createFromParcel(parcel: Parcel): RecordConfirmInfo = RecordConfirmInfo(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )
        override fun newArray(size: Int): Array<RecordConfirmInfo?> = arrayOfNulls(size)
    }
}
