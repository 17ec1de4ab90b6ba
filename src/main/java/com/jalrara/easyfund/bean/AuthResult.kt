/*
 * Holds a risk-assessment outcome and writes itself to an Android Parcel by hand: result, reason,
 * the list size, then each FileInfo. The nested Creator reads them back in that same order, so any
 * change on one side must be mirrored on the other.
 */
package com.jalrara.easyfund.bean

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

//风险测评的结果类
data class AuthResult(
    val result: String = "",
    val reason: String = "",
    val latestFiles: List<FileInfo> = ArrayList<FileInfo>()
): Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(result)
        out.writeString(reason)
        //先写入列表长度，再逐个写入元素
        out.writeInt(latestFiles.size)
        latestFiles.forEach{ it.writeToParcel(out,flags) }
    }

    override fun describeContents(): Int = 0

    //用来创建自定义的Parcelable 对象
    class Creator : Parcelable.Creator<AuthResult> {
        //从序列化中还原对象，读取顺序与写入顺序一致
        override fun createFromParcel(parcel: Parcel): AuthResult {
            val result = parcel.readString()!!
            val reason = parcel.readString()!!
            val size = parcel.readInt()
            val files = ArrayList<FileInfo>(size)
            for (i in 0 until size) {
                files.add(parcelableCreator<FileInfo>().createFromParcel(parcel))
            }
            return AuthResult(result, reason, files)
        }
        //创建一个类型的数组，供外部类反序列化数组对象时调用
        override fun newArray(size: Int): Array<AuthResult?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthResult> = Creator()
    }

}
