/*
 * Holds a person's first and last name, phone number and avatar string, all nullable, and moves
 * them through an Android Parcel: writeToParcel writes them, and CREATOR reads them back through
 * the secondary constructor.
 */
package com.pelvodex.driverapp.model

import android.os.Parcel
import android.os.Parcelable

data class FreightUserModel(
    val firstName: String?,
    val lastName: String?,
    val phoneNumber: String?,
    val user_avatar : String?

) : Parcelable {
    /**
     * Reads the four strings in the same order writeToParcel writes them, so changing only one of
     * the two orders would swap fields when unparcelling.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(phoneNumber)
        parcel.writeString(user_avatar)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FreightUserModel> {
        override fun createFromParcel(parcel: Parcel): FreightUserModel {
            return FreightUserModel(parcel)
        }

        override fun newArray(size: Int): Array<FreightUserModel?> {
            return arrayOfNulls(size)
        }
    }
}
