/*
 * Tests the splash screen's first-run privacy dialog, refusal, the direct launch on later runs and
 * leaving early, plus MainActivity's update notice and two callback activities. The first-run
 * state lives in SPUtils under is_first, where a default of true means not yet agreed. startSplash
 * builds the splash and runs its two-second delay.
 */
package com.talnevo.bus.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talnevo.bus.MainActivity;
import com.talnevo.bus.R;
import com.talnevo.bus.TestServer;
import com.talnevo.bus.utils.SPUtils;
import com.weldavel.bus.free.wxapi.WXEntryActivity;
import com.weldavel.bus.free.wxapi.WXPayEntryActivity;



import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import busserver.BusServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private BusServer server;

    @Before
    public void setUp() throws Exception {
        // Fresh server data per test, so the showBlackWhite and versionCode edits stay local.
        server = TestServer.restart();
    }

    private SplashActivity startSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        return splash;
    }

    @Test
    public void firstRunStoresFlagShowsPrivacyAndAgreeOpensMain() throws Exception {
        // The server's flag is stored locally during splash. The test waits for the stored value
        // before running the delay.
        server.data.addProperty("showBlackWhite", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestServer.waitFor(() -> SPUtils.getBoolean("showBlackWhite"));
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);

        TextView ok = splash.findViewById(R.id.tv_ok);
        assertEquals("用户协议与隐私政策", ((TextView) splash.findViewById(R.id.tv_title)).getText().toString());
        // On a first run nothing opens until the user agrees.
        assertNull(shadowOf(splash).getNextStartedActivity());
        ok.performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Agreeing clears is_first. The default true passed here would show if the key were never
        // written.
        assertFalse(SPUtils.getBoolean("is_first", true));

        // black-and-white: the stored flag greys the next screen
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // With the stored flag on, MainActivity draws with a hardware layer, which is how the grey
        // filter shows in the layer type.
        assertEquals(View.LAYER_TYPE_HARDWARE, main.getWindow().getDecorView().getLayerType());
    }

    @Test
    public void refusingPrivacyClosesTheApp() {
        SplashActivity splash = startSplash();
        splash.findViewById(R.id.tv_cancel).performClick();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Refusing leaves is_first unset, so the dialog shows again on the next run.
        assertTrue(SPUtils.getBoolean("is_first", true));
    }

    @Test
    public void laterRunOpensMainInColour() {
        // Marks the privacy terms as agreed, so the splash opens the main screen after the delay
        // with no dialog.
        SPUtils.put("is_first", false);
        SplashActivity splash = startSplash();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Without the greyscale flag the decor view has no layer.
        assertEquals(View.LAYER_TYPE_NONE, main.getWindow().getDecorView().getLayerType());
    }

    @Test
    public void leavingBeforeTwoSecondsOpensNothing() {
        SPUtils.put("is_first", false);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash is destroyed before its delay runs out. Running the delay afterwards must
        // start nothing.
        splash.pause().stop().destroy();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void updateNoticeOnlyForNewerVersion() throws Exception {
        // Built before the versionCode edit, so it sees the unchanged server data and shows no
        // notice.
        MainActivity same = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Raises the server's newest version code so the next MainActivity sees a newer version.
        server.data.getAsJsonArray("versions").get(0).getAsJsonObject().addProperty("versionCode", 302);
        MainActivity newer = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.waitFor(() -> newer.findViewById(R.id.tv_title) != null);
        assertEquals("更新通知", ((TextView) newer.findViewById(R.id.tv_title)).getText().toString());
        newer.findViewById(R.id.tv_ok).performClick();
        // The OK button dismisses the notice, so its title view leaves the window.
        assertNull(newer.findViewById(R.id.tv_title));
        assertNull(same.findViewById(R.id.tv_title));
    }

    @Test
    public void weChatCallbacksCloseAndPaymentIsUnpaid() {
        // The first callback screen finishes as soon as it is created.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
        WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        assertTrue(pay.isFinishing());
        // The payment callback finishes with a cancelled result.
        assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());
    }
}
