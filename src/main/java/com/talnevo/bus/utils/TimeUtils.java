/*
 * Reformats server timestamps for display. It prints the parsed date-time without seconds and with
 * a space in place of the T, and returns the input unchanged when it doesn't parse.
 */
package com.talnevo.bus.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeUtils {

    /**
     * 服务器的标准时间 "yyyy-MM-dd'T'HH:mm:ss" 显示为 "yyyy-MM-dd HH:mm"
     */
    public static String formatStandardDateString(String standard) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                    .format(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA).parse(standard));
        } catch (ParseException e) {
            return standard;
        }
    }
}
