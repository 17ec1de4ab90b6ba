/*
 * Holds one fund holding's figures, mostly as strings, plus NAV lists, and carries it between
 * Android components as a Parcel. writeToParcel writes every field in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in exactly that order, so the two
 * must always change together. Each NavBean list travels as a count followed by its elements.
 */
package com.jalrara.easyfund.bean

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

/**
 * Every field has a default, mostly empty strings or zero, but the two growth fields default to
 * "0.00". The var fields can be reassigned after construction.
 */
data class PeHolder(
    val accuIncome: String = "",
    val accuIncomeRate: String = "",
    val accuInvest: String = "",
    val buyCount: String = "",
    val buyingAssets: String = "",
    val confirmingCount: String = "",
    var fundCode: String = "",
    val fundName: String = "",
    val holdingIncome: String = "",
    val fixedAgreementNumber: Int = 0,
    val holdingIncomeRate: String = "",
    val holdingInvest: String = "",
    val hs300GrowthByHolding: String = "0.00",
    val latestIncome: String = "",
    val nav: String = "",
    val navDate: String = "",
    val navGrowthByHolding: String = "0.00",
    val redeemCount: String = "",
    val redeemStatus: String = "",
    val totalAssets: String = "",
    var tradeAcco: String = "", //基金账号
    var dividendType: String = "",//分红方式
    var dividendModifyStatus: String = "",//分红方式能否修改
    var trustHoldingFlag: Int = 0,// 是否持有双录单子，非0有

    val assetsList: List<NavBean> = listOf(),
    val navList: List<NavBean> = listOf(),
    val forceList: List<String> = listOf(),
    val buyStatus: String = "",
    val additionalFlag: String = ""
) : Parcelable {
    /**
     * Arguments are read positionally in the same order writeToParcel writes them. The
     * readString()!! calls hold for parcels written by this class, because every String field is
     * non-null.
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
        parcel.readInt(),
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
        mutableListOf<NavBean>().apply {
            // The count written by writeToParcel comes first; for example, 2 reads exactly two
            // NavBean entries, and 0 leaves the list empty.
            repeat(parcel.readInt()) {
                add(parcelableCreator<NavBean>().createFromParcel(parcel))
            }
        },
        mutableListOf<NavBean>().apply {
            repeat(parcel.readInt()) {
                add(parcelableCreator<NavBean>().createFromParcel(parcel))
            }
        },
        parcel.createStringArrayList()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * The order here is the wire format. For example, fixedAgreementNumber is written as an int
     * tenth, between holdingIncome and holdingIncomeRate, and the constructor expects it at that
     * position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accuIncome)
        parcel.writeString(accuIncomeRate)
        parcel.writeString(accuInvest)
        parcel.writeString(buyCount)
        parcel.writeString(buyingAssets)
        parcel.writeString(confirmingCount)
        parcel.writeString(fundCode)
        parcel.writeString(fundName)
        parcel.writeString(holdingIncome)
        parcel.writeInt(fixedAgreementNumber)
        parcel.writeString(holdingIncomeRate)
        parcel.writeString(holdingInvest)
        parcel.writeString(hs300GrowthByHolding)
        parcel.writeString(latestIncome)
        parcel.writeString(nav)
        parcel.writeString(navDate)
        parcel.writeString(navGrowthByHolding)
        parcel.writeString(redeemCount)
        parcel.writeString(redeemStatus)
        parcel.writeString(totalAssets)
        parcel.writeString(tradeAcco)
        parcel.writeString(dividendType)
        parcel.writeString(dividendModifyStatus)
        parcel.writeInt(trustHoldingFlag)
        // The size prefix tells the reader how many NavBean records follow before navList begins.
        parcel.writeInt(assetsList.size)
        assetsList.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(navList.size)
        navList.forEach { it.writeToParcel(parcel, flags) }
        // Paired with createStringArrayList in the constructor.
        parcel.writeStringList(forceList)
        parcel.writeString(buyStatus)
        parcel.writeString(additionalFlag)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static field named CREATOR to unparcel, which is why the companion object
     * has this name.
     */
    companion object CREATOR : Parcelable.Creator<PeHolder> {
        override fun createFromParcel(parcel: Parcel): PeHolder {
            return PeHolder(parcel)
        }

        /**
         * Array slots start as null until the framework fills them.
         */
        override fun newArray(size: Int): Array<PeHolder?> {
            return arrayOfNulls(size)
        }
    }
}
