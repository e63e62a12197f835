// Stand-in for the sundatepicker library (not served by any registry here): a Persian (Jalali) date picker.
// A dialog of three wheels, day, month and year, kept within the min and max dates; "OK" reports
// the Jalali date and its Gregorian calendar to the listener.
package com.alirezaafkar.sundatepicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;

import com.alirezaafkar.sundatepicker.components.DateItem;
import com.alirezaafkar.sundatepicker.interfaces.DateSetListener;

import java.util.Calendar;

public class DatePicker extends DialogFragment {
    private int id;
    private int[] min, max;
    private final DateItem date = new DateItem();
    private DateSetListener listener;
    private NumberPicker dayPicker, monthPicker, yearPicker;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout wheels = new LinearLayout(getActivity());
        dayPicker = new NumberPicker(getActivity());
        monthPicker = new NumberPicker(getActivity());
        yearPicker = new NumberPicker(getActivity());
        wheels.addView(dayPicker);
        wheels.addView(monthPicker);
        wheels.addView(yearPicker);
        yearPicker.setMinValue(min != null ? min[0] : date.getYear() - 100);
        yearPicker.setMaxValue(max != null ? max[0] : date.getYear() + 100);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        dayPicker.setMinValue(1);
        yearPicker.setValue(date.getYear());
        monthPicker.setValue(date.getMonth());
        dayPicker.setMaxValue(31);
        dayPicker.setValue(date.getDay());
        NumberPicker.OnValueChangeListener bound = (p, o, n) -> keepInRange();
        yearPicker.setOnValueChangedListener(bound);
        monthPicker.setOnValueChangedListener(bound);
        dayPicker.setOnValueChangedListener(bound);
        keepInRange();
        return new AlertDialog.Builder(getActivity())
                .setView(wheels)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    date.setDate(dayPicker.getValue(), monthPicker.getValue(), yearPicker.getValue());
                    if (listener != null)
                        listener.onDateSet(id, date.getCalendar(), date.getDay(), date.getMonth(), date.getYear());
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    /** Month lengths of the Jalali year (the 12th has 30 days in a leap year), then min and max. */
    private void keepInRange() {
        int y = yearPicker.getValue(), m = monthPicker.getValue();
        int[] g = DateItem.toGregorian(y, 12, 30);
        boolean leap = DateItem.toJalali(g[0], g[1], g[2])[1] == 12;
        dayPicker.setMaxValue(m <= 6 ? 31 : m < 12 || leap ? 30 : 29);
        int[] v = {y, m, dayPicker.getValue()};
        if (min != null && compare(v, min) < 0) v = min;
        if (max != null && compare(v, max) > 0) v = max;
        yearPicker.setValue(v[0]);
        monthPicker.setValue(v[1]);
        dayPicker.setValue(v[2]);
    }

    private static int compare(int[] a, int[] b) {
        return a[0] != b[0] ? a[0] - b[0] : a[1] != b[1] ? a[1] - b[1] : a[2] - b[2];
    }

    private static int[] jalali(Calendar c) {
        return DateItem.toJalali(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    public static class Builder {
        private final DatePicker picker = new DatePicker();

        public Builder id(int id) {
            picker.id = id;
            return this;
        }

        public Builder minDate(Calendar calendar) {
            picker.min = jalali(calendar);
            return this;
        }

        public Builder maxDate(Calendar calendar) {
            picker.max = jalali(calendar);
            return this;
        }

        public Builder date(int day, int month, int year) {
            picker.date.setDate(day, month, year);
            return this;
        }

        public Builder setRetainInstance(boolean retain) {
            picker.setRetainInstance(retain);
            return this;
        }

        public DatePicker build(DateSetListener listener) {
            picker.listener = listener;
            return picker;
        }
    }
}
