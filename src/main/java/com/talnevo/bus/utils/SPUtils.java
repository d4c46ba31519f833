/*
 * Reads and writes settings in one private SharedPreferences file, bus_sp, through the application
 * context, so callers need no Context of their own.
 */
package com.talnevo.bus.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.talnevo.bus.BusApplication;

public class SPUtils {
    private static final String FILE_NAME = "bus_sp";

    private static SharedPreferences sp() {
        return BusApplication.getAppContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static String getString(String key) {
        return sp().getString(key, "");
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Every non-Boolean is stored as its toString text, so an Integer 5 reads back as "5"
            // via getString; a null value removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }
}
