/*
 * Carries contract, cooling-off period and deposit state codes and moves them through an Android
 * Parcel. writeToParcel writes all twelve fields in declaration order, mixing strings and ints.
 * Creator reads them back in exactly that order, so adding or reordering a field means changing
 * both sides together.
 */
package com.jalrara.easyfund.bean

import android.os.Parcel
import android.os.Parcelable

data class Material(
    var slState: String = "0",  //私募情况 0=未投私募，1=已投私募
    val contractCheckMsg: String = "", // 合同校验不通过显示的提示内容，同意共享后不显示此字符串
    val contractName: String = "", //合同名称
    var contractState: String = "", //0=待签约，1=签约中，2=已完成
    val contractUrl: String = "", //合同url
    var coolingState: String = "", //0=冷静期未开启或者冷静期结束，1=点击开启冷静期，2=冷静期中，3=冷静期撤单，4=冷静期撤单成功
    val depositState: String = "",  //0=配置未开始，1=待处理，2=配置成功，3=配置失败
    val coolingLeftTime: Int = 0,  //冷静期剩余时间（单位：毫秒时间戳）
    val coolingStartTime: String = "",  //冷静期开启时间
    val additionalContractState: Int = 0,   //补充协议状态 -1=冷静期中暂不处理 1=待创建 2=上传中 3=上传完成 4=补充协议已签署
    val customerType: String = "1",          //客户类型（1=个人 2=机构）
    var customizeContractState: Int = 9, // 定制合同状态（0=待上传，1=已上传，2=无需上传（默认无需上传），9=不需要按定制合同下单）
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Each field's write type must match its read: Int for coolingLeftTime,
     * additionalContractState and customizeContractState, and String for the rest.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(slState)
        writeString(contractCheckMsg)
        writeString(contractName)
        writeString(contractState)
        writeString(contractUrl)
        writeString(coolingState)
        writeString(depositState)
        writeInt(coolingLeftTime)
        writeString(coolingStartTime)
        writeInt(additionalContractState)
        writeString(customerType)
        writeInt(customizeContractState)
    }

    class Creator : Parcelable.Creator<Material> {
        /**
         * Arguments are positional, so each read fills the constructor parameter at the same
         * index, and any null string read throws through !!.
         */
        override fun createFromParcel(source: Parcel): Material = Material(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt(),
                source.readString()!!,
                source.readInt(),
                source.readString()!!,
                source.readInt(),
        )
        override fun newArray(size: Int): Array<Material?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Material> = Creator()
    }
}
