// Stand-in for the sundatepicker library (not served by any registry here): a Persian (Jalali) date picker.
package com.alirezaafkar.sundatepicker.interfaces;

import java.util.Calendar;

public interface DateSetListener {
    void onDateSet(int id, Calendar calendar, int day, int month, int year);
}
