/*
 * ServerFreightModel holds one freight record from the server and lets it pass between Android
 * components as a Parcelable. writeToParcel writes the fields in declaration order, putting a 1/0
 * presence flag before each nullable number, boolean and the tag list, and the Parcel constructor
 * reads that same sequence back; CREATOR exposes the constructor to the framework. The two sides
 * must stay in lockstep, because adding, removing or reordering a field on only one side shifts
 * every later read. priceForDriverWithSeperator formats the driver price, and canCancelFreight
 * decides cancellability from statusId alone.
 */
package com.pelvodex.driverapp.model

import android.os.Parcel
import android.os.Parcelable

/**
 * As a data class, equals, hashCode, copy and toString use only these constructor properties, so
 * the body property priceForDriverWithSeperator plays no part in them; isExpanded is the one
 * mutable constructor property.
 */
data class ServerFreightModel(val id: Int?,
                              val bijakId: Int?,
                              val fromCity: String?,
                              val fromProvince: String?,
                              val toCity: String?,
                              val toProvince: String?,
                              val loadingDate: String?,
                              val loadingDateString: String?,
                              val statusId: Int?,
                              val statusTitle: String?,
                              val paymentTypeId: Int?,
                              val paymentTypeString: String?,
                              val priceForDriver: Long?,
                              val priceForOwner: Long?,
                              val product: String?,
                              val packing: String?,
                              val vehicleType: String?,
                              val loadingType: String?,
                              val isApproved: Boolean?,
                              val weight: Float?,
                              val startLat: Double?,
                              val startLong: Double?,
                              val isPorterage : Boolean? = false,
                              val endLat: Double?,
                              val endLong: Double?,
                              val startPointAddress : String?,
                              val endPointAddress : String?,
                              val startPointPhone : String? = null,
                              var isExpanded: Boolean? = false,
                              val tags: List<ElementModel>? = null,
                              val pricingMethodTitle: String?) : Parcelable {

    var priceForDriverWithSeperator: String? = null
        get() {
            // The getter builds its result from priceForDriver on every read rather than returning
            // the backing field.
            if (this.priceForDriver != null) {
                // The %,d pattern groups digits with the default locale's separator, so 1500000
                // becomes "1,500,000" under an English locale.
                return String.format("%,d", this.priceForDriver)
            } else {
                // Here priceForDriver is null, and Kotlin's toString on a null reference yields
                // the text "null" rather than a null String.
                return this.priceForDriver.toString()
            }

        }
        set(value) {
            field = value
        }

    // Reads the fields in the same order writeToParcel writes them; nullable values carry a presence flag.
    constructor(source: Parcel) : this(
            if (source.readInt() != 0) source.readInt() else null,
            if (source.readInt() != 0) source.readInt() else null,
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            if (source.readInt() != 0) source.readInt() else null,
            source.readString(),
            if (source.readInt() != 0) source.readInt() else null,
            source.readString(),
            if (source.readInt() != 0) source.readLong() else null,
            if (source.readInt() != 0) source.readLong() else null,
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            if (source.readInt() != 0) source.readInt() != 0 else null,
            if (source.readInt() != 0) source.readFloat() else null,
            if (source.readInt() != 0) source.readDouble() else null,
            if (source.readInt() != 0) source.readDouble() else null,
            if (source.readInt() != 0) source.readInt() != 0 else null,
            if (source.readInt() != 0) source.readDouble() else null,
            if (source.readInt() != 0) source.readDouble() else null,
            source.readString(),
            source.readString(),
            source.readString(),
            if (source.readInt() != 0) source.readInt() != 0 else null,
            if (source.readInt() != 0) kotlin.run {
                // The count comes straight after the presence flag, matching the size that
                // writeToParcel writes before the elements.
                val tagCount = source.readInt()
                val tmpTags = ArrayList<ElementModel>(tagCount)
                repeat(tagCount) {
                    // Each element consumes its own bytes through ElementModel.CREATOR, so it must
                    // read exactly what ElementModel.writeToParcel wrote, or the following
                    // pricingMethodTitle is misread.
                    tmpTags.add(ElementModel.CREATOR.createFromParcel(source))
                }
                tmpTags
            } else null,
            source.readString()) {}

    // A freight can still be cancelled while its status is unknown or one of these early statuses.
    fun canCancelFreight(): Boolean {
        // For example, statusId 3 or 11 returns true, while 4 through 10 or 12 returns false.
        if (statusId == 0 ||
                statusId == 1 ||
                statusId == 2 ||
                statusId == 3 ||
                statusId == 11 ||
                statusId == null) {
            return true
        } else {
            return false
        }
    }

    // Every branch below writes at least one int, so the stream's shape depends only on which
    // fields are null; the constructor relies on this to decode it.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id != null) {
            // The flag 1 means a value follows, while a lone 0 means null and nothing else is
            // written for this field.
            dest.writeInt(1)
            dest.writeInt(id)
        } else {
            dest.writeInt(0)
        }
        if (bijakId != null) {
            dest.writeInt(1)
            dest.writeInt(bijakId)
        } else {
            dest.writeInt(0)
        }
        // writeString accepts null itself, so the string fields need no presence flag.
        dest.writeString(fromCity)
        dest.writeString(fromProvince)
        dest.writeString(toCity)
        dest.writeString(toProvince)
        dest.writeString(loadingDate)
        dest.writeString(loadingDateString)
        if (statusId != null) {
            dest.writeInt(1)
            dest.writeInt(statusId)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(statusTitle)
        if (paymentTypeId != null) {
            dest.writeInt(1)
            dest.writeInt(paymentTypeId)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(paymentTypeString)
        if (priceForDriver != null) {
            dest.writeInt(1)
            dest.writeLong(priceForDriver)
        } else {
            dest.writeInt(0)
        }
        if (priceForOwner != null) {
            dest.writeInt(1)
            dest.writeLong(priceForOwner)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(product)
        dest.writeString(packing)
        dest.writeString(vehicleType)
        dest.writeString(loadingType)
        if (isApproved != null) {
            dest.writeInt(1)
            // A non-null Boolean becomes two ints: the flag 1, then 1 for true or 0 for false;
            // null is the single int 0.
            dest.writeInt((if (isApproved) 1 else 0))
        } else {
            dest.writeInt(0)
        }
        if (weight != null) {
            dest.writeInt(1)
            dest.writeFloat(weight)
        } else {
            dest.writeInt(0)
        }

        if (startLat != null) {
            dest.writeInt(1)
            dest.writeDouble(startLat)
        } else {
            dest.writeInt(0)
        }

        if (startLong != null) {
            dest.writeInt(1)
            dest.writeDouble(startLong)
        } else {
            dest.writeInt(0)
        }

        if (isPorterage != null) {
            dest.writeInt(1)
            dest.writeInt((if (isPorterage) 1 else 0))
        } else {
            dest.writeInt(0)
        }

        if (endLat != null) {
            dest.writeInt(1)
            dest.writeDouble(endLat)
        } else {
            dest.writeInt(0)
        }

        if (endLong != null) {
            dest.writeInt(1)
            dest.writeDouble(endLong)
        } else {
            dest.writeInt(0)
        }

        dest.writeString(startPointAddress)
        dest.writeString(endPointAddress)
        dest.writeString(startPointPhone)
        if (isExpanded != null) {
            dest.writeInt(1)
            // isExpanded is a var, so Kotlin cannot smart-cast it after the null check, and the
            // explicit cast supplies the Boolean.
            dest.writeInt((if (isExpanded as Boolean) 1 else 0))
        } else {
            dest.writeInt(0)
        }
        if (tags != null) {
            dest.writeInt(1)
            // The size goes first so the reader knows how many elements to decode and can size its
            // list up front.
            dest.writeInt(tags.size)
            tags.forEach {
                // Each tag is written inline with flags 0 rather than through writeTypedList,
                // which is why the constructor calls the creator directly.
                it.writeToParcel(dest, 0)
            }
        } else {
            dest.writeInt(0)
        }
        // This is the final field, and the constructor's last readString consumes it.
        dest.writeString(pricingMethodTitle)
    }

    override fun describeContents(): Int {
        // Zero declares that the parcel carries no special objects such as file descriptors.
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServerFreightModel> = object : Parcelable.Creator<ServerFreightModel> {
            override fun createFromParcel(source: Parcel): ServerFreightModel {
                return ServerFreightModel(source)
            }

            override fun newArray(size: Int): Array<ServerFreightModel?> {
                // The framework fills the returned array itself, so it starts with every slot
                // null.
                return arrayOfNulls(size)
            }
        }
    }
}
