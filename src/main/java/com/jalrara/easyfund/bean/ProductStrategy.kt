/*
 * Describes a named strategy with a mutable selected flag that compares by name only and can be
 * sent through an Android Parcel.
 */
package com.jalrara.easyfund.bean

import android.os.Parcel
import android.os.Parcelable

data class ProductStrategy(
    val id: Int = 0,
    val name: String = "",
    var selected: Boolean = false
) : Parcelable {
    // Strategies are considered equal when their names match
    override fun equals(other: Any?): Boolean {
        return other is ProductStrategy && name == other.name
    }

    /**
     * Matches equals by hashing only the name, so two strategies differing just in id or selected
     * land in one set entry.
     */
    override fun hashCode(): Int = name.hashCode()

    override fun describeContents(): Int = 0

    override fun toString(): String =
        "ProductStrategy(id=$id, name=$name, selected=$selected)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        // Parcel has no plain boolean write here, so true is stored as 1 and read back as true for
        // any non-zero int.
        dest.writeInt(if (selected) 1 else 0)
    }

    class Creator : Parcelable.Creator<ProductStrategy> {
        override fun createFromParcel(parcel: Parcel): ProductStrategy =
            ProductStrategy(parcel.readInt(), parcel.readString()!!, parcel.readInt() != 0)

        override fun newArray(size: Int): Array<ProductStrategy?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductStrategy> = Creator()
    }
}
