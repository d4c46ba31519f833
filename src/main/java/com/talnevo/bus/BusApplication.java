/*
 * Keeps the Application as a static context and counts started activities through lifecycle
 * callbacks; isBackground reports true when that count is zero or below.
 */
package com.talnevo.bus;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

public class BusApplication extends Application {
    /**
     * Set in onCreate to the Application itself, so it lasts as long as the process; it is null
     * before onCreate runs.
     */
    private static Context appContext;
    //已启动(可见)的页面数量
    private static int startedCount;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        startedCount = 0;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Android starts the next activity before stopping the previous one, so moving
                // from A to B reads 1, 2, then 1 and never passes through 0.
                startedCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * 没有已启动的页面时, 应用在后台
     */
    public static boolean isBackground() {
        return startedCount <= 0;
    }
}
