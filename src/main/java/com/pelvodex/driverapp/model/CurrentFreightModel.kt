/*
 * Holds one freight record as nullable fields, offers a few derived views of it, and carries it
 * between Android components through Parcelable. writeToParcel and CREATOR.createFromParcel are a
 * pair that must stay in step. The writer emits fields in constructor order and puts an int
 * presence marker (1 or 0) before each nullable number or nested model. The reader consumes the
 * same sequence and passes the values positionally to the constructor. receivedPrice and
 * explanation are recomputed from other fields on every read and are never parcelled. Among
 * constructor fields only statusId, nextStatusId and nextStatusTitle can change after creation,
 * and canCancelFreight reads statusId at call time.
 */
package com.pelvodex.driverapp.model

import android.os.Parcel
import android.os.Parcelable

/**
 * pricingMethodTitle is the only constructor parameter without a default, so every construction
 * must supply it. priceFromSystem and priceFromDriver default to 0 rather than null, which
 * receivedPrice relies on when it picks a price.
 */
data class CurrentFreightModel(

    val id: Int? = null,
    val weight: Float? = null,
    val userId: Int? = null,
    val statusTitle: String? = null,
    var statusId: Int? = null,
    val startPointTitle: String? = null,
    val startPointPhone: String? = null,
    val startPointLongitude: Double? = null,
    val startPointLatitude: Double? = null,
    val startPointId: Int? = null,
    val startPointProvince: ElementModel? = null,
    val startPointCountry: ElementModel? = null,
    val startPointCity: ElementModel? = null,
    val startPointAddress: String? = null,
    val product: ElementModel? = null,
    val priceFromUser: Int? = null,
    val priceFromSystem: Int? = 0,
    val priceFromDriver: Int? = 0,
    val paymentTypeTitle: String? = null,
    val paymentTypeId: Int? = null,
    val packing: ElementModel? = null,
    val endPointTitle: String? = null,
    val endPointProvince: ElementModel? = null,
    val endPointPhone: String? = null,
    val endPointLongitude: Double? = null,
    val endPointLatitude: Double? = null,
    val endPointId: Int? = null,
    val endPointCountry: ElementModel? = null,
    val endPointCity: ElementModel? = null,
    val endPointAddress: String? = null,
    val description: String? = null,
    val user: FreightUserModel? = null,
    val loadVehicleType: LoadVehicleTypeModel? = null,
    var nextStatusId: Int? = null,
    var nextStatusTitle: String? = null,
    val pricingMethodTitle: String?

) : Parcelable {

    /**
     * Returns true for a null status or one of the listed ids, false for anything else. For
     * example, statusId 3 gives true and 4 gives false. Because statusId is a var, reassigning it
     * changes the answer on the next call.
     */
    fun canCancelFreight(): Boolean {
        return when (statusId) {
            null, 0,1,2,3, 11 -> true
            else -> false
        }
    }

    /**
     * Uses the default locale's grouping separator, so 1500000 becomes "1,500,000" in an English
     * locale. Any throwable raised while formatting is swallowed and reported as null.
     */
    fun thousandFormatPrice(price: Int): String? {

        return try {

            String.format("%,d", price)

        } catch (e: Throwable) {

            null
        }
    }

    // The stored value is ignored; the price is always derived from the driver or system price
    var receivedPrice: String = ""
        get() {

            // A driver price counts only when it is present and non-zero; otherwise the system
            // price is formatted. For example, priceFromDriver 0 with priceFromSystem 250000 gives
            // "250,000", while priceFromDriver 300000 gives "300,000" whatever the system price
            // is.
            return when {

                priceFromDriver != null && priceFromDriver != 0 -> thousandFormatPrice(priceFromDriver)!!
                else -> thousandFormatPrice(priceFromSystem!!)!!
            }
        }

    // The stored value is ignored; blank descriptions read as null
    var explanation: String? = description
        get() {

            return when {

                // trim() only decides whether the text is blank; the untrimmed description is what
                // gets returned. So " note " comes back unchanged and "   " yields null.
                description != null && description.trim() != "" -> description
                else -> null

            }

        }







    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CurrentFreightModel> = object : Parcelable.Creator<CurrentFreightModel> {
            override fun createFromParcel(source: Parcel): CurrentFreightModel {
                // Arguments are positional and must follow both constructor order and the exact
                // sequence writeToParcel emits. Each guarded read first consumes a presence int,
                // where 0 means nothing else was written for that field. Inserting, removing or
                // reordering one read shifts every later value into the wrong field or type.
                return CurrentFreightModel(
                    if (source.readInt() != 0) {
                        source.readInt()
                    } else {
                        null
                    },
                    if (source.readInt() != 0) {
                        source.readFloat()
                    } else {
                        null
                    },
                    if (source.readInt() != 0) {
                        source.readInt()
                    } else {
                        null
                    },
                    source.readString(),
                    if (source.readInt() != 0) {
                        source.readInt()
                    } else {
                        null
                    },
                    source.readString(),
                    source.readString(),
                    if (source.readInt() != 0) {
                        source.readDouble()
                    } else {
                        null
                    },
                    if (source.readInt() != 0) {
                        source.readDouble()
                    } else {
                        null
                    },
                    if (source.readInt() != 0) {
                        source.readInt()
                    } else {
                        null
                    },
                    if (source.readInt() != 0) {
                        // Nested models are read through their own CREATOR with no class name in
                        // the stream. This matches the writer, which calls writeToParcel on the
                        // child directly, so the concrete type is fixed here and not recorded in
                        // the parcel.
                        ElementModel.CREATOR.createFromParcel(source)
                    } else {
                        null
                    },
                    if (source.readInt() != 0) {
                        ElementModel.CREATOR.createFromParcel(source)
                    } else {
                        null
                    },
                    if (source.readInt() != 0) {
                        ElementModel.CREATOR.createFromParcel(source)
                    } else {
                        null
                    },
                    source.readString(),
                    if (source.readInt() != 0) {
                        ElementModel.CREATOR.createFromParcel(source)
                    } else {
                        null
                    },
                    if (source.readInt() != 0) {
                        source.readInt()
                    } else {
                        null
                    },
                    if (source.readInt() != 0) {
                        source.readInt()
                    } else {
                        null
                    },
                    if (source.readInt() != 0) {
                        source.readInt()
                    } else {
                        null
                    },
                    source.readString(),
                    if (source.readInt() != 0) {
                        source.readInt()
                    } else {
                        null
                    },
                    if (source.readInt() != 0) {
                        ElementModel.CREATOR.createFromParcel(source)
                    } else {
                        null
                    },
                    source.readString(),
                    if (source.readInt() != 0) {
                        ElementModel.CREATOR.createFromParcel(source)
                    } else {
                        null
                    },
                    source.readString(),
                    if (source.readInt() != 0) {
                        source.readDouble()
                    } else {
                        null
                    },
                    if (source.readInt() != 0) {
                        source.readDouble()
                    } else {
                        null
                    },
                    if (source.readInt() != 0) {
                        source.readInt()
                    } else {
                        null
                    },
                    if (source.readInt() != 0) {
                        ElementModel.CREATOR.createFromParcel(source)
                    } else {
                        null
                    },
                    if (source.readInt() != 0) {
                        ElementModel.CREATOR.createFromParcel(source)
                    } else {
                        null
                    },
                    source.readString(),
                    source.readString(),


                    if (source.readInt() != 0) {
                        // The two plain readString calls just above are endPointAddress and
                        // description, in that order, followed by the user and vehicle-type
                        // blocks.
                        FreightUserModel.CREATOR.createFromParcel(source)
                    } else {
                        null
                    },
                    if (source.readInt() != 0) {
                        LoadVehicleTypeModel.CREATOR.createFromParcel(source)
                    } else {
                        null
                    },
                    if (source.readInt() != 0) {
                        // nextStatusId is the last field with a marker. nextStatusTitle and
                        // pricingMethodTitle follow as plain strings, because readString already
                        // returns null for a string that was written as null.
                        source.readInt()
                    } else {
                        null
                    },
                    source.readString(),
                    source.readString()
                )
            }

            // Used by Parcel when unmarshalling arrays of this type; it returns slots that are all
            // null for the caller to fill.
            override fun newArray(size: Int): Array<CurrentFreightModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns 0 because no file descriptors or other special objects are written by writeToParcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nullable numbers and nested models are preceded by 1 when present and 0 when null, since
     * writeInt, writeFloat and writeDouble cannot represent null. Strings go straight to
     * writeString, which records null itself. The incoming flags are not forwarded; each child
     * always receives 0. receivedPrice and explanation are not written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            if (id != null) {
                writeInt(1)
                writeInt(id)
            } else {
                writeInt(0)
            }

            if (weight != null) {
                writeInt(1)
                writeFloat(weight)
            } else {
                writeInt(0)
            }

            if (userId != null) {
                writeInt(1)
                writeInt(userId)
            } else {
                writeInt(0)
            }

            writeString(statusTitle)

            // statusId is a var, so Kotlin will not smart-cast the property after a null check.
            // Copying it to a local lets writeInt accept it and guarantees that the value checked
            // is the value written. The this@ qualifier reads the model's property rather than the
            // local being declared.
            val statusId = this@CurrentFreightModel.statusId
            if (statusId != null) {
                writeInt(1)
                writeInt(statusId)
            } else {
                writeInt(0)
            }

            writeString(startPointTitle)
            writeString(startPointPhone)

            if (startPointLongitude != null) {
                writeInt(1)
                writeDouble(startPointLongitude)
            } else {
                writeInt(0)
            }

            if (startPointLatitude != null) {
                writeInt(1)
                writeDouble(startPointLatitude)
            } else {
                writeInt(0)
            }

            if (startPointId != null) {
                writeInt(1)
                writeInt(startPointId)
            } else {
                writeInt(0)
            }

            if (startPointProvince != null) {
                writeInt(1)
                // The child writes its own fields inline into the same parcel, right after the 1
                // marker, which is the layout ElementModel.CREATOR.createFromParcel expects on the
                // read side.
                startPointProvince.writeToParcel(dest, 0 /* flags */)
            } else {
                writeInt(0)
            }

            if (startPointCountry != null) {
                writeInt(1)
                startPointCountry.writeToParcel(dest, 0 /* flags */)
            } else {
                writeInt(0)
            }

            if (startPointCity != null) {
                writeInt(1)
                startPointCity.writeToParcel(dest, 0 /* flags */)
            } else {
                writeInt(0)
            }

            writeString(startPointAddress)

            if (product != null) {
                writeInt(1)
                product.writeToParcel(dest, 0 /* flags */)
            } else {
                writeInt(0)
            }

            if (priceFromUser != null) {
                writeInt(1)
                writeInt(priceFromUser)
            } else {
                writeInt(0)
            }

            // Because both prices default to 0, they normally get marker 1 and round-trip as 0.
            // They come back as null only when null was passed explicitly at construction.
            if (priceFromSystem != null) {
                writeInt(1)
                writeInt(priceFromSystem)
            } else {
                writeInt(0)
            }

            if (priceFromDriver != null) {
                writeInt(1)
                writeInt(priceFromDriver)
            } else {
                writeInt(0)
            }

            writeString(paymentTypeTitle)

            if (paymentTypeId != null) {
                writeInt(1)
                writeInt(paymentTypeId)
            } else {
                writeInt(0)
            }

            if (packing != null) {
                writeInt(1)
                packing.writeToParcel(dest, 0 /* flags */)
            } else {
                writeInt(0)
            }

            writeString(endPointTitle)

            if (endPointProvince != null) {
                writeInt(1)
                endPointProvince.writeToParcel(dest, 0 /* flags */)
            } else {
                writeInt(0)
            }

            writeString(endPointPhone)

            if (endPointLongitude != null) {
                writeInt(1)
                writeDouble(endPointLongitude)
            } else {
                writeInt(0)
            }

            if (endPointLatitude != null) {
                writeInt(1)
                writeDouble(endPointLatitude)
            } else {
                writeInt(0)
            }

            if (endPointId != null) {
                writeInt(1)
                writeInt(endPointId)
            } else {
                writeInt(0)
            }

            if (endPointCountry != null) {
                writeInt(1)
                endPointCountry.writeToParcel(dest, 0 /* flags */)
            } else {
                writeInt(0)
            }

            if (endPointCity != null) {
                writeInt(1)
                endPointCity.writeToParcel(dest, 0 /* flags */)
            } else {
                writeInt(0)
            }

            writeString(endPointAddress)
            // description is parcelled, not explanation; explanation is recomputed from
            // description after reading.
            writeString(description)

            if (user != null) {
                writeInt(1)
                user.writeToParcel(dest, 0 /* flags */)
            } else {
                writeInt(0)
            }

            if (loadVehicleType != null) {
                writeInt(1)
                loadVehicleType.writeToParcel(dest, 0 /* flags */)
            } else {
                writeInt(0)
            }

            // Copied to a local for the same smart-cast reason as statusId, since nextStatusId is
            // also a var.
            val nextStatusId = this@CurrentFreightModel.nextStatusId
            if (nextStatusId != null) {
                writeInt(1)
                writeInt(nextStatusId)
            } else {
                writeInt(0)
            }

            // These two strings end the parcel and pair with the final two readString calls in
            // createFromParcel. Any new field must be appended on both sides at the same position.
            writeString(nextStatusTitle)
            writeString(pricingMethodTitle)

        }

    }


}
