/* Stand-in for the unserved com.cr.framework library (see README): logs through android.util.Log. */
package com.cr.framework.utils;

import android.util.Log;

public class LogUtils {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
