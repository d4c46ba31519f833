/* Stand-in for the unserved com.cr.framework library (see README): shows a short toast. */
package com.cr.framework.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
