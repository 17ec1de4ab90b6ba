/*
 * Parcelable pair of file name and path. writeToParcel writes fileName then filePath, and the
 * Parcel constructor reads them back in that order for CREATOR.
 */
package com.jalrara.easyfund.bean

import android.os.Parcel
import android.os.Parcelable

data class ContractInfo(val fileName: String = "", val filePath: String = "") : Parcelable {
    /**
     * Both reads use `!!`, so a null string in the parcel throws rather than falling back to the
     * empty default.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!

    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileName)
        parcel.writeString(filePath)
    }

    override fun describeContents(): Int {
        return 0

    }

    companion object CREATOR : Parcelable.Creator<ContractInfo> {
        override fun createFromParcel(parcel: Parcel): ContractInfo {
            return ContractInfo(parcel)
        }

        override fun newArray(size: Int): Array<ContractInfo?> {
            return arrayOfNulls(size)
        }
    }

}
