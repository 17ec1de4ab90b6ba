/*
 * Carries one file's name and URL across Android components. Both strings are written and read in
 * the same order, name first, so swapping either side would mix up the two fields.
 */
package com.jalrara.easyfund.bean

import android.os.Parcel
import android.os.Parcelable

data class RedeemConfirmFile(
    val fileName: String = "",
    val fileUrl: String = "",
) : Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileName)
        parcel.writeString(fileUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RedeemConfirmFile> {
        override fun createFromParcel(parcel: Parcel): RedeemConfirmFile {
            // The non-null asserts hold because writeToParcel only ever writes these two non-null
            // String fields.
            return RedeemConfirmFile(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RedeemConfirmFile?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RedeemConfirmFile> = Creator()
    }
}
