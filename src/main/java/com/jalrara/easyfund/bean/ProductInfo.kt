/*
 * Holds a product's income rate and yield strings with their display names plus a list of
 * ManagerInfo, and flattens them into an Android Parcel and back.
 */
package com.jalrara.easyfund.bean

import android.os.Parcel
import android.os.Parcelable

data class ProductInfo(
    val incomeRate: String = "",
    val incomeRateName: String = "",
    val yield: String = "", //收益率
    val yieldName: String = "",
    val manager: List<ManagerInfo> = arrayListOf()
) : Parcelable {
    class Creator : Parcelable.Creator<ProductInfo> {
        /**
         * Reads in the same order writeToParcel writes: four strings, a count, then that many
         * ManagerInfo entries; a null string throws here.
         */
        override fun createFromParcel(parcel: Parcel): ProductInfo =
            ProductInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                List(parcel.readInt()) { ManagerInfo.CREATOR.createFromParcel(parcel) }
            )

        override fun newArray(size: Int): Array<ProductInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductInfo> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(incomeRate)
        parcel.writeString(incomeRateName)
        parcel.writeString(yield)
        parcel.writeString(yieldName)
        // The count goes first so the reader knows how many managers follow; an empty list writes
        // only 0.
        parcel.writeInt(manager.size)
        manager.forEach { managerInfo ->
            managerInfo.writeToParcel(parcel, flags)
        }
    }
}
