/*
 * Holds the freight search filter chosen by the driver: a selection per filter field, payment mode
 * flags, price ranges and a from/to date range. Jalali and Gregorian date strings, and the payment
 * type id, are computed on each read from the date objects and the mode flags.
 */
package com.pelvodex.driverapp.model

import android.content.Context
import com.pelvodex.driverapp.R

/**
 * Each selection defaults to an ElementModel with id 0 and a localized prompt label, so a Context
 * is needed to build one.
 */
data class FilterFreightModel(
    var context: Context,
    var allMode: Boolean = true,
    var packingModel: ElementModel? = ElementModel(0, context.getString(R.string.select_wrap_type)),
    var freightModel: ElementModel? = ElementModel(0, context.getString(R.string.select_freight_type)),
    var srcProvinceModel: ElementModel? = ElementModel(0, context.getString(R.string.src_select_province)),
    var srcCityModel: ElementModel? = ElementModel(0, context.getString(R.string.src_select_city)),
    var dstProvinceModel: ElementModel? = ElementModel(0, context.getString(R.string.dst_select_province)),
    var dstCityModel: ElementModel? = ElementModel(0, context.getString(R.string.dst_select_city)),
    var vehicleModel: ElementModel? = ElementModel(0, context.getString(R.string.select_car_type)),
    var barrierModel: ElementModel? = ElementModel(0, context.getString(R.string.select_barrier_type)),
    var cashMode: Boolean = false,
    var onlineMode: Boolean = false,
    var _PaymentTypeId: Int? = null,
    var PriceDriverFrom: String? = null,
    var PriceDriverTo: String? = null,
    var PriceAllFrom: String? = null,
    var PriceAllTo: String? = null,
    var fromDate: Date? = null,
    var _mJalaliFromDate: String? = null,
    var _mGregorianFromDate: String? = null,
    var toDate: Date? = null,
    var _mJalaliToDate: String? = null,
    var _mGregorianToDate: String? = null
) {

    // Date text is "<jalali> (<georgian>)"; the first part is the Jalali date
    var mJalaliFromDate: String? = _mJalaliFromDate
        get() = if (fromDate != null) fromDate!!.date.split(" ")[0] else null

    /**
     * Like mJalaliFromDate, this reads toDate's text rather than the stored value: "A (B)" yields
     * "A", and it is null when toDate is null.
     */
    var mJalaliToDate: String? = _mJalaliToDate
        get() = if (toDate != null) toDate!!.date.split(" ")[0] else null

    // The second part is the Gregorian date wrapped in parentheses
    var mGregorianFromDate: String? = _mGregorianFromDate
        get() = if (fromDate != null) fromDate!!.date.split(" ")[1].replace(")", "").replace("(", "") else null

    /**
     * Takes the second space-separated token and strips both parentheses, so "A (B)" yields "B".
     * Text without a space throws on index 1.
     */
    var mGregorianToDate: String? = _mGregorianToDate
        get() = if (toDate != null) toDate!!.date.split(" ")[1].replace(")", "").replace("(", "") else null

    /**
     * Flags are checked in priority order: cash gives 2 even if online is also set, online gives
     * 1, all gives 0, and null when none is set.
     */
    var PaymentTypeId: Int? = _PaymentTypeId
        get() = if (cashMode) 2 else if (onlineMode) 1 else if (allMode) 0 else null

}
