/*
 * Formats the current time in the device's default time zone, as a weekday name or a month-and-day
 * label; each call builds its own formatter.
 */
package com.talnevo.bus.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

    //今天星期几, 如 "星期四"
    public static String getDay() {
        return new SimpleDateFormat("EEEE", Locale.CHINA).format(new Date());
    }

    //今天日期, 如 "12月17日"
    public static String getDate() {
        return new SimpleDateFormat("M月d日", Locale.CHINA).format(new Date());
    }
}
