/*
 * Holds one freight shipment (addresses, coordinates, selected element models for vehicle,
 * barrier, freight, packing, province and city, plus price, weight, owner, dates, times and
 * tracking code) and makes it Parcelable so Android can pass it between components. writeToParcel
 * and Creator.createFromParcel form a pair that must keep exactly the same field order. The
 * nullable weight and owner are each preceded by a 1/0 presence flag.
 */
package com.pelvodex.driverapp.model

import android.os.Parcel
import android.os.Parcelable

data class FreightModel (var srcAddress: String?,
                         var dstAddress: String?,
                         var srcCoord  : String?,
                         var dstCoord  : String?,
                         var vehicleModel     : ElementModel,
                         var barrierModel     : ElementModel,
                         var freightModel     : ElementModel,
                         var packingModel     :ElementModel,
                         var price: String?,
                         var weight: Int?,
                         var explanation       : String?,
                         var ownerModel        : OwnerModel?,
                         var sentDate          : Date?,
                         var deliveryDate      : Date?,
                         var _mSentDate: String?,
                         var _mDeliveryDate: String?,
                         var sentTime          : String?,
                         var deliveryTime      : String?,

                         var srcProvinceModel:ElementModel,
                         var srcCityModel:ElementModel,
                         var dstProvinceModel:ElementModel,
                         var dstCityModel:ElementModel,var trackingCode: String? = null
                         ):Parcelable{

    // GETTER
    var mSentDate:String? = _mSentDate
        get() {
             // The backing field set from _mSentDate is never read here; the value is the first
             // space-separated token of sentDate.date, so "A B" gives "A", and a null sentDate or
             // date gives null.
             return sentDate?.date?.split(" ")?.get(0)
        }

    var mDeliveryDate:String? = _mDeliveryDate
        get() {
            return deliveryDate?.date?.split(" ")?.get(0)
        }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents()=0


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(srcAddress)
        dest.writeString(dstAddress)
        dest.writeString(srcCoord)
        dest.writeString(dstCoord)
        // Each ElementModel writes itself inline and must be non-null; createFromParcel reads it
        // back with ElementModel.CREATOR at the same position.
        vehicleModel.writeToParcel(dest, 0)
        barrierModel.writeToParcel(dest, 0)
        freightModel.writeToParcel(dest, 0)
        packingModel.writeToParcel(dest, 0)
        dest.writeString(price)
        // The flag lets the reader tell a null weight from a real value; a weight of 0 is written
        // as 1 then 0.
        if (weight != null){
            dest.writeInt(1)
            dest.writeInt(weight!!)
        }else{ dest.writeInt(0) }
        dest.writeString(explanation)

        if (ownerModel != null){
            dest.writeInt(1)
            // The owner is only written after flag 1, so the reader calls OwnerModel.CREATOR only
            // when the flag is nonzero.
            ownerModel!!.writeToParcel(dest,0)
        }else{
            dest.writeInt(0)
        }

        // Written as Serializable and cast back to Date? on read; a null date round-trips as null.
        dest.writeSerializable(sentDate)
        dest.writeSerializable(deliveryDate)


        // The raw strings are stored, not the derived mSentDate and mDeliveryDate values.
        dest.writeString(_mSentDate)
        dest.writeString(_mDeliveryDate)
        dest.writeString(sentTime)
        dest.writeString(deliveryTime)

        srcProvinceModel.writeToParcel(dest,0)
        srcCityModel.writeToParcel(dest,0)
        dstProvinceModel.writeToParcel(dest,0)
        dstCityModel.writeToParcel(dest,0)


        dest.writeString(trackingCode)



    }

    class Creator : Parcelable.Creator<FreightModel> {
        /**
         * Reads follow writeToParcel's order one for one; a single swapped or missing read shifts
         * every later field.
         */
        override fun createFromParcel(source: Parcel): FreightModel =
            FreightModel(source.readString()
                ,source.readString()
                ,source.readString()
                ,source.readString()
                ,ElementModel.CREATOR.createFromParcel(source)
                ,ElementModel.CREATOR.createFromParcel(source)
                ,ElementModel.CREATOR.createFromParcel(source)
                ,ElementModel.CREATOR.createFromParcel(source)
                ,source.readString()
                ,if ( source.readInt()!=0){ source.readInt() }else{ null }
                ,source.readString()

                ,if (source.readInt()!=0){ OwnerModel.CREATOR.createFromParcel(source) }else{null}

                ,source.readSerializable() as Date?
                ,source.readSerializable() as Date?


                ,source.readString()
                ,source.readString()
                ,source.readString()
                ,source.readString()

                ,ElementModel.CREATOR.createFromParcel(source)
                ,ElementModel.CREATOR.createFromParcel(source)
                ,ElementModel.CREATOR.createFromParcel(source)
                ,ElementModel.CREATOR.createFromParcel(source)
                ,source.readString()
            )

        override fun newArray(size: Int): Array<FreightModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FreightModel> = Creator()
    }

}
