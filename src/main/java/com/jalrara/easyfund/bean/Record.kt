/*
 * Record carries one fund order's fields (codes, amounts, fund and bank details, status and
 * cooling-off timing) and passes between Android components as a Parcelable. writeToParcel writes
 * every field in constructor order and puts a 0/1 int before each nullable nested object; the
 * Parcel constructor reads them back in that same order, so the two must always change together.
 * equals and hashCode are written by hand and leave out resignFlag, errorMsg and moneyAccount, so
 * records that differ only in those fields compare equal. The platform rebuilds instances through
 * CREATOR.
 */
package com.jalrara.easyfund.bean

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

/**
 * Every parameter has a default, so a record can be built from any subset of fields. status,
 * acceptMethod and coolingLeftTime are var and also take part in equals and hashCode. Changing one
 * of them changes the hash code, so such a record should not be changed while it is a key in a
 * hash-based collection.
 */
data class Record(
    val payCode: String = "",
    var resignFlag: String = "0",
    var errorMsg: String = "",
    var acceptMethod: String = "",
    val amount: String = "",
    val bankName: String = "",
    val bankCardSuffix: String = "",
    val applyAmount: String = "",
    val moneyAccount: String = "",
    val applyShare: String = "",
    val businessCode: String = "",
    val businessName: String = "",
    val fundCode: String = "",
    val fundName: String = "",//基金名称
    val orderNo: String = "",
    val orderTime: String = "",//交易时间
    var status: String = "",
    val statusName: String = "",//状态名称
    val closeDepositTime: String = "",
    val repealStatus: String = "",
    val coolingStartTime: String = "",
    val visitType: Int = 0,
    var coolingLeftTime: Long = 0,
    val dividendType: String = "",
    val signChannel: Int = 0,
    val confirmAmount: String = "",
    val confirmShare: String = "",
    val charge: String = "",
    val logoUrl: String = "",
    val transactionTime: Long = 0,
    val bankInfo: BankInfo? = null,
    val expectDate: ExpectDate? = null
) : Parcelable {
    /**
     * Arguments are positional and must follow writeToParcel exactly. For example, the first
     * readInt fills visitType and the following readLong fills coolingLeftTime. Each !! throws if
     * the parcel holds a null string in that slot. Parcels made by writeToParcel never do, because
     * every String property is non-null.
     */
    constructor(parcel: Parcel) : this(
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
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readInt().let { hasValue ->
            if (hasValue == 0) null else BankInfo.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt().let {
            // The int flag has already been read before this call, so the ExpectDate fields are
            // only read when the flag is non-zero. This one goes through the parcelize-generated
            // creator, while BankInfo uses its own CREATOR.
            if (it == 0) null else parcelableCreator<ExpectDate>().createFromParcel(parcel)
        }
    )

    // resignFlag, errorMsg and moneyAccount are not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes rejects null and any object that is not a Record before the
        // cast on the next line.
        if (javaClass != other?.javaClass) return false
        other as Record
        if (payCode != other.payCode) return false
        if (acceptMethod != other.acceptMethod) return false
        if (amount != other.amount) return false
        if (bankName != other.bankName) return false
        if (bankCardSuffix != other.bankCardSuffix) return false
        if (applyAmount != other.applyAmount) return false
        if (applyShare != other.applyShare) return false
        if (businessCode != other.businessCode) return false
        if (businessName != other.businessName) return false
        if (fundCode != other.fundCode) return false
        if (fundName != other.fundName) return false
        if (orderNo != other.orderNo) return false
        if (orderTime != other.orderTime) return false
        if (status != other.status) return false
        if (statusName != other.statusName) return false
        if (closeDepositTime != other.closeDepositTime) return false
        if (repealStatus != other.repealStatus) return false
        if (coolingStartTime != other.coolingStartTime) return false
        if (visitType != other.visitType) return false
        if (coolingLeftTime != other.coolingLeftTime) return false
        if (dividendType != other.dividendType) return false
        if (signChannel != other.signChannel) return false
        if (confirmAmount != other.confirmAmount) return false
        if (confirmShare != other.confirmShare) return false
        if (charge != other.charge) return false
        if (logoUrl != other.logoUrl) return false
        if (transactionTime != other.transactionTime) return false
        if (bankInfo != other.bankInfo) return false
        if (expectDate != other.expectDate) return false
        return true
    }

    /**
     * Folds each field's hash with multiplier 31, in the same order as equals, and Int overflow
     * simply wraps. The fields left out of equals are also left out here, so equal records always
     * get equal hashes. For a record built with all defaults, every term is 0 (empty strings, zero
     * numbers and nulls), so the result is 0.
     */
    override fun hashCode(): Int {
        var result = payCode.hashCode()
        result = 31 * result + acceptMethod.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + bankName.hashCode()
        result = 31 * result + bankCardSuffix.hashCode()
        result = 31 * result + applyAmount.hashCode()
        result = 31 * result + applyShare.hashCode()
        result = 31 * result + businessCode.hashCode()
        result = 31 * result + businessName.hashCode()
        result = 31 * result + fundCode.hashCode()
        result = 31 * result + fundName.hashCode()
        result = 31 * result + orderNo.hashCode()
        result = 31 * result + orderTime.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + statusName.hashCode()
        result = 31 * result + closeDepositTime.hashCode()
        result = 31 * result + repealStatus.hashCode()
        result = 31 * result + coolingStartTime.hashCode()
        // Int fields are added directly, because an Int's hash is its own value.
        result = 31 * result + visitType
        result = 31 * result + coolingLeftTime.hashCode()
        result = 31 * result + dividendType.hashCode()
        result = 31 * result + signChannel
        result = 31 * result + confirmAmount.hashCode()
        result = 31 * result + confirmShare.hashCode()
        result = 31 * result + charge.hashCode()
        result = 31 * result + logoUrl.hashCode()
        result = 31 * result + transactionTime.hashCode()
        result = 31 * result + (bankInfo?.hashCode() ?: 0)
        result = 31 * result + (expectDate?.hashCode() ?: 0)
        return result
    }

    /**
     * resignFlag, errorMsg and moneyAccount are written even though equality ignores them, so they
     * survive the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(payCode)
        parcel.writeString(resignFlag)
        parcel.writeString(errorMsg)
        parcel.writeString(acceptMethod)
        parcel.writeString(amount)
        parcel.writeString(bankName)
        parcel.writeString(bankCardSuffix)
        parcel.writeString(applyAmount)
        parcel.writeString(moneyAccount)
        parcel.writeString(applyShare)
        parcel.writeString(businessCode)
        parcel.writeString(businessName)
        parcel.writeString(fundCode)
        parcel.writeString(fundName)
        parcel.writeString(orderNo)
        parcel.writeString(orderTime)
        parcel.writeString(status)
        parcel.writeString(statusName)
        parcel.writeString(closeDepositTime)
        parcel.writeString(repealStatus)
        parcel.writeString(coolingStartTime)
        parcel.writeInt(visitType)
        parcel.writeLong(coolingLeftTime)
        parcel.writeString(dividendType)
        parcel.writeInt(signChannel)
        parcel.writeString(confirmAmount)
        parcel.writeString(confirmShare)
        parcel.writeString(charge)
        parcel.writeString(logoUrl)
        parcel.writeLong(transactionTime)
        // Flag 0 means the object is absent. Flag 1 is followed by the nested object's own fields,
        // and the caller's flags are passed through to it.
        if (bankInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            bankInfo.writeToParcel(parcel, flags)
        }
        if (expectDate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            expectDate.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returning 0 declares that the flattened data holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that the Parcelable machinery
     * looks up when unparcelling a Record.
     */
    companion object CREATOR : Parcelable.Creator<Record> {
        override fun createFromParcel(parcel: Parcel): Record {
            return Record(parcel)
        }

        /**
         * The returned array is filled with nulls until the caller stores records in it.
         */
        override fun newArray(size: Int): Array<Record?> {
            return arrayOfNulls(size)
        }
    }
}
