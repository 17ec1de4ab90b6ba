/*
 * Groups trade records under one month and passes them through an Android Parcel. writeToParcel
 * writes the month, the count, then each record, and Creator reads them back in that order.
 */
package com.jalrara.easyfund.bean

import android.os.Parcel
import android.os.Parcelable

data class TradeRecord(
    val month: String = "",
    val list: MutableList<Record> = ArrayList()
) : Parcelable {

    class Creator : Parcelable.Creator<TradeRecord> {

        override fun createFromParcel(parcel: Parcel): TradeRecord {
            return TradeRecord(parcel.readString()!!, ArrayList<Record>().also {
                // The count read first sets how many records follow, so an empty list round-trips
                // as zero.
                parcel.readInt().let {size: Int ->
                    for (i in 0 until size) {
                        it.add(Record.CREATOR.createFromParcel(parcel))
                    }
                }
            } )
        }

        override fun newArray(size: Int): Array<TradeRecord?> {
            return arrayOfNulls(size)
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TradeRecord> = Creator()

    }

    // records are identified by month only
    override fun hashCode(): Int {
        return month.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        // Instances with the same month but different lists are equal, so a set keeps one per
        // month.
        return other is TradeRecord && month == other.month
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.month)
        parcel.writeInt(list.size)
        list.forEach {
            it.writeToParcel(parcel, flags)
        }
    }


}
