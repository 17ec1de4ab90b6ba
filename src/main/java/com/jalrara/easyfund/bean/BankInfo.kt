/*
 * Holds one bank card's display and limit details plus a mutable selected flag, and makes it
 * Parcelable so it can pass between Android components. writeToParcel and Creator must keep the
 * same field order.
 */
package com.jalrara.easyfund.bean

import android.os.Parcel
import android.os.Parcelable

data class BankInfo (
    val bankCardSuffix: String="",// 银行卡尾号
    val bankName: String="",  // 银行名称
    val channelId: String="",  // 	渠道Id
    val logo: String="", 	// logo
    val logoUrl: String="",   // logoUrl
    val bankLogo: String="",  // 银行logo
    val moneyAccount:  String="",
    val oneDayLimit:  String="",  // 单日限额
    val oneTradeLimit:  String="",  // 单笔限额
    val payFlag: String="",            // 支付标志

    var selected: Boolean=false   //是否已经被选择
) : Parcelable
{
    class Creator : Parcelable.Creator<BankInfo> {
        override fun createFromParcel(parcel: Parcel): BankInfo {
            // Reads fields in exactly the order writeToParcel wrote them. A null string read
            // throws via !!, and any nonzero int makes selected true.
            return BankInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<BankInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BankInfo> = Creator()
    }
    override fun describeContents(): Int {
        // Zero means no file descriptors are written.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bankCardSuffix)
        dest.writeString(bankName)
        dest.writeString(channelId)
        dest.writeString(logo)
        dest.writeString(logoUrl)
        dest.writeString(bankLogo)
        dest.writeString(moneyAccount)
        dest.writeString(oneDayLimit)
        dest.writeString(oneTradeLimit)
        dest.writeString(payFlag)
        // The boolean is stored as 1 or 0 to match the != 0 check on read.
        dest.writeInt(if (selected) 1 else 0)
    }
}
