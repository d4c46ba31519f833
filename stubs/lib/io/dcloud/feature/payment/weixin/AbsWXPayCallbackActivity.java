/*
 * Plain stand-in for DCloud's WeChat Pay callback activity (a billing service that can't be had
 * here, see README): every payment answers unpaid (RESULT_CANCELED) and the screen closes.
 */
package io.dcloud.feature.payment.weixin;

import android.app.Activity;
import android.os.Bundle;

public class AbsWXPayCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
