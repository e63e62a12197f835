/*
 * Holds an owner's name and phone number and lets them travel through a Parcel, written and read
 * in name-then-phone order.
 */
package com.pelvodex.driverapp.model

import android.os.Parcel
import android.os.Parcelable

data class OwnerModel(
    var ownerName: String,
    var ownerPhone: String
): Parcelable {
    companion object{
        @JvmField
        val CREATOR = Creator()
    }
    class Creator: Parcelable.Creator<OwnerModel>
    {
        /**
         * Each !! throws if a null string is read; writeToParcel writes both non-null fields, so
         * the read succeeds.
         */
        override fun createFromParcel(parcel: Parcel)= OwnerModel(parcel.readString()!!,
            parcel.readString()!!)

        override fun newArray(size: Int): Array<OwnerModel?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int){
        parcel.writeString(ownerName)
        parcel.writeString(ownerPhone)
    }
}
