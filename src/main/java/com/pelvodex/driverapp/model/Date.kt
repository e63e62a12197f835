/*
 * Extends the picker's DateItem with a Serializable display string that shows its own date next to
 * the Gregorian date from its Calendar.
 */
package com.pelvodex.driverapp.model

import com.alirezaafkar.sundatepicker.components.DateItem
import java.io.Serializable
import java.util.Calendar
import java.util.Locale

class Date : DateItem(), Serializable {

    val date: String get() {
        val calendar = calendar
        // Calendar months start at zero, so one is added to show, say, March as 3; Locale.US keeps
        // the digits ASCII.
        val date = String.format(
            Locale.US, "%d/%d/%d (%d/%d/%d)",
            year, month, day, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)
        )
        return date
    }
}
