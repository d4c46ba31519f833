/*
 * Plain stand-in for DCloud's WeChat callback activity (a sign-in service that can't be had here,
 * see README): WeChat's answer has nothing to hand on to, so the screen just closes.
 */
package io.dcloud.feature.payment.weixin;

import android.app.Activity;
import android.os.Bundle;

public class AbsWXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
