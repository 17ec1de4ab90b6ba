/*
 * Carries the details of one fund order as a Parcelable data class, so it can be passed between
 * Android components. writeToParcel flattens the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Nested product,
 * material and state objects are written inline by their own writeToParcel and rebuilt by their
 * creators. The two nullable members are each preceded by an int marker: 1 when present and 0 when
 * null.
 */
package com.jalrara.easyfund.bean

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class OrderDetail(
    val acceptMethod: String = "",
    val applyAmount: String = "",
    val applyShare: String = "",
    val businessCode: String = "",
    val fundCode: String = "",
    val fundName: String = "",
    val orderNo: String = "",
    val orderTime: String = "",
    val dividendType: String = "0",
    val charge: String = "",
    val repealStatus: String = "",
    var status: String = "",
    var confirmShare: String = "0",
    var confirmAmount: String = "0",
    val productInfo: ProductInfo = ProductInfo(),
    val material: Material = Material(),
    val stateInfo: StateInfo = StateInfo(),
    val signChannel: Int = 0,
    val channelProductType: String = "0",
    val visitType: Int = 0,
    var accountSale: OrderAccountSale? = null,
    val accountSaleReadFlag: Int = 0,
    var bankCardInfo: BankInfo? = null,
    var addBuyFlag: Int = 0,
    var productTypeName: String = ""
) : Parcelable {
    /**
     * Reads values in exactly the order writeToParcel writes them, so any added, removed or
     * reordered field must change both sides, or every later value is read from the wrong place.
     * Each string read is asserted with !!, so a null string in the parcel throws a
     * NullPointerException.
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
        ProductInfo.CREATOR.createFromParcel(parcel),
        Material.CREATOR.createFromParcel(parcel),
        parcelableCreator<StateInfo>().createFromParcel(parcel),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcelableCreator<OrderAccountSale>().createFromParcel(parcel),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else BankInfo.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(acceptMethod)
        parcel.writeString(applyAmount)
        parcel.writeString(applyShare)
        parcel.writeString(businessCode)
        parcel.writeString(fundCode)
        parcel.writeString(fundName)
        parcel.writeString(orderNo)
        parcel.writeString(orderTime)
        parcel.writeString(dividendType)
        parcel.writeString(charge)
        parcel.writeString(repealStatus)
        parcel.writeString(status)
        parcel.writeString(confirmShare)
        parcel.writeString(confirmAmount)
        // These nested objects are always written with no presence marker, so the constructor
        // reads each one back directly through its creator.
        productInfo.writeToParcel(parcel, flags)
        material.writeToParcel(parcel, flags)
        stateInfo.writeToParcel(parcel, flags)
        parcel.writeInt(signChannel)
        parcel.writeString(channelProductType)
        parcel.writeInt(visitType)
        // run returns Unit, which is non-null, so the elvis branch runs only when accountSale is
        // null. A null value writes just 0, while a present one writes 1 followed by its own
        // fields.
        accountSale?.run {
            parcel.writeInt(1)
            writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeInt(accountSaleReadFlag)
        bankCardInfo?.run {
            parcel.writeInt(1)
            writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeInt(addBuyFlag)
        parcel.writeString(productTypeName)
    }

    /**
     * Returning 0 flags no special contents, such as file descriptors, in this parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderDetail> {
        override fun createFromParcel(parcel: Parcel): OrderDetail {
            return OrderDetail(parcel)
        }

        /**
         * Parcel uses this to allocate a typed array of the given size, with every slot initially
         * null, when it reads arrays of this class.
         */
        override fun newArray(size: Int): Array<OrderDetail?> {
            return arrayOfNulls(size)
        }
    }

}
