/* Stand-in for the unserved com.cr.framework library (see README): date formatting. */
package com.cr.framework.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CalendarUtils {
    private static final CalendarUtils INSTANCE = new CalendarUtils();

    public static CalendarUtils getInstance() {
        return INSTANCE;
    }

    public String calendarDateToStringFormatyyyyMMdd(long millis) {
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(millis));
    }
}
