/*
 * Holds a fund manager's name and code and lets Android pass it through a Parcel: writeToParcel
 * writes both strings, and Creator reads them back in the same order.
 */
package com.jalrara.easyfund.bean

import android.os.Parcel
import android.os.Parcelable

data class ManagerInfo(
    val managerName: String = "",  //基金经理姓名
    val personalCode: String = ""  //基金经理代码
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(managerName)
        writeString(personalCode)
    }

    class Creator : Parcelable.Creator<ManagerInfo> {
        /**
         * Reads must follow the write order, and a null string in the parcel makes the !! throw.
         */
        override fun createFromParcel(source: Parcel): ManagerInfo = ManagerInfo(
                source.readString()!!,
                source.readString()!!
        )
        override fun newArray(size: Int): Array<ManagerInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ManagerInfo> = Creator()
    }
}
