package com.talnevo.bus.utils;

import android.content.Context;
import android.content.Intent;

import com.talnevo.bus.MainActivity;

public class LaunchUtils {

    public static void launchMain(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }
}
