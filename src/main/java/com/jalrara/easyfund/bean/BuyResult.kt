/*
 * Carries a purchase result across a Parcel. writeToParcel writes nine scalar fields in a fixed
 * order, then three optional nested objects, each after a 0/1 presence flag. The Parcel
 * constructor reads them back in the same order, and CREATOR delegates to it.
 */
package com.jalrara.easyfund.bean

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class BuyResult(
    val applyAmount: String = "",
    val bankCardSuffix: String = "",
    val channelId: String = "",
    val fundCode: String = "",
    val fundName: String = "",
    val leftTime: Int = 0,
    val orderNo: String = "",
    val payCode: String = "",
    val transactionTime: Long = 0L,
    val accountPay: AccountPay? = null,
    val accountSale: AccountSale? = null,
    val expectDate: ExpectDate? = null,
) : Parcelable {
    /**
     * The reads must mirror writeToParcel step for step, because reordering either side shifts
     * every later value. The `!!` throws if a string slot comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readInt().let { if (it == 0) null else parcelableCreator<AccountPay>().createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else parcelableCreator<AccountSale>().createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else parcelableCreator<ExpectDate>().createFromParcel(parcel) })


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(applyAmount)
        parcel.writeString(bankCardSuffix)
        parcel.writeString(channelId)
        parcel.writeString(fundCode)
        parcel.writeString(fundName)
        parcel.writeInt(leftTime)
        parcel.writeString(orderNo)
        parcel.writeString(payCode)
        parcel.writeLong(transactionTime)

        // A 0/1 flag marks whether the nullable value follows
        if (accountPay == null) parcel.writeInt(0) else {
            // The nested object writes its fields inline right after the flag, so the reader
            // consumes the flag before delegating to that type's creator.
            parcel.writeInt(1); accountPay.writeToParcel(parcel, flags)
        }
        if (accountSale == null) parcel.writeInt(0) else {
            parcel.writeInt(1); accountSale.writeToParcel(parcel, flags)
        }
        if (expectDate == null) parcel.writeInt(0) else {
            parcel.writeInt(1); expectDate.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Parcelable
     * deserialization looks up.
     */
    companion object CREATOR : Parcelable.Creator<BuyResult> {
        override fun createFromParcel(parcel: Parcel): BuyResult {
            return BuyResult(parcel)
        }

        /**
         * The array comes back the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<BuyResult?> {
            return arrayOfNulls(size)
        }
    }

}
