/*
 * A checkable item with an id and a title, made Parcelable so it can be passed through an Android
 * Parcel and rebuilt by CREATOR.
 */
package com.pelvodex.driverapp.model

import android.os.Parcel
import android.os.Parcelable

data class ElementModel (
    var id: Int,
    var title: String,
    var checked: Boolean = false) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them, so reordering either side
     * corrupts values; a null title becomes an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        // Stores checked as the int 1 or 0, and any nonzero value is read back as true.
        parcel.writeInt(if (checked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ElementModel> {
        override fun createFromParcel(parcel: Parcel): ElementModel {
            return ElementModel(parcel)
        }

        override fun newArray(size: Int): Array<ElementModel?> {
            return arrayOfNulls(size)
        }
    }
}
