/*
 * Carries an optional vehicle type and an optional loading type between Android components by
 * flattening them into a Parcel and rebuilding them through the nested Creator.
 */
package com.pelvodex.driverapp.model

import android.os.Parcel
import android.os.Parcelable

data class LoadVehicleTypeModel(
    val vehicleType: ElementModel?,
    val loadingType: ElementModel?
): Parcelable {
    companion object {
        @JvmField
        val CREATOR = Creator()
    }
    class Creator : Parcelable.Creator<LoadVehicleTypeModel> {
        // Each element is preceded by a 1/0 flag telling whether it is present
        override fun createFromParcel(parcel: Parcel) = LoadVehicleTypeModel(
            if(parcel.readInt() != 0) ElementModel.CREATOR.createFromParcel(parcel) else null,
            if(parcel.readInt() != 0) ElementModel.CREATOR.createFromParcel(parcel) else null
        )
        override fun newArray(size: Int): Array<LoadVehicleTypeModel?> = arrayOfNulls(size)
    }
    override fun describeContents() = 0
    /**
     * Writes the fields in the order the creator reads them, vehicleType first; swapping them
     * would make each read consume the other field's bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int){
        if(vehicleType != null){
            parcel.writeInt(1)
            vehicleType.writeToParcel(parcel, 0)
        }else{
            parcel.writeInt(0)
        }
        if(loadingType != null){
            parcel.writeInt(1)
            loadingType.writeToParcel(parcel, 0)
        }else{
            parcel.writeInt(0)
        }
    }
}
