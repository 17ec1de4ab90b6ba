/*
 * Holds a contract record result (status message, contract name, path, JSON, signing channel, URLs
 * and state, plus a list of ContractInfo) and makes it Parcelable by hand. writeToParcel writes
 * the seven strings in declaration order, then the list size, then each ContractInfo.
 * Creator.createFromParcel reads them back in exactly that order, so any field change must touch
 * both methods.
 */
package com.jalrara.easyfund.bean

import android.os.Parcel
import android.os.Parcelable

data class RecordResultInfo(
    val checkMsg: String = "",
    val contractName: String = "",
    val contractPath: String = "",
    val contractJson: String = "",
    val signChannel: String = "",
    val slUrl: String = "",
    val state: String = "",
    val contractUrl: List<ContractInfo> = emptyList(),
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(checkMsg)
        parcel.writeString(contractName)
        parcel.writeString(contractPath)
        parcel.writeString(contractJson)
        parcel.writeString(signChannel)
        parcel.writeString(slUrl)
        parcel.writeString(state)
        // The count goes before the items so the reader knows how many ContractInfo entries
        // follow; an empty list writes just 0.
        parcel.writeInt(contractUrl.size)
        contractUrl.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RecordResultInfo> {
        override fun createFromParcel(parcel: Parcel): RecordResultInfo {
            return RecordResultInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt().let { count ->
                    ArrayList<ContractInfo>(count).apply {
                        repeat(count) {
                            // Each read consumes exactly what that item's writeToParcel wrote, so
                            // the two ContractInfo methods must stay in step.
                            this.add(ContractInfo.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<RecordResultInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecordResultInfo> = Creator()
    }
}
