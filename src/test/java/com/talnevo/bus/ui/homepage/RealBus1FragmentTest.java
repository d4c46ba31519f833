/*
 * Robolectric tests of the home fragment that MainActivity shows after the splash screen, run
 * against the test server. Each test restarts the server, may edit its data, then calls start,
 * which seeds a location fix and geocoder answer, passes the splash delay, taps agree and builds
 * MainActivity from the intent the splash started. start stores the controller and activity in
 * fields; the helpers rows and pull read from them, and tearDown uses them to let late replies
 * land before tearing the activity down. Most checks wait on screen state with TestServer.waitFor,
 * because replies arrive off the main thread.
 */
package com.talnevo.bus.ui.homepage;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.jude.rollviewpager.RollPagerView;
import com.talnevo.bus.MainActivity;
import com.talnevo.bus.R;
import com.talnevo.bus.TestServer;
import com.talnevo.bus.model.RegionInfo;
import com.talnevo.bus.ui.LoginActivity;
import com.talnevo.bus.ui.message.MessageDetailActivity;
import com.talnevo.bus.ui.notify.NotifyActivity;
import com.talnevo.bus.ui.splash.SplashActivity;
import com.talnevo.bus.ui.web.WebViewActivity;
import com.talnevo.bus.utils.SPUtils;
import com.talnevo.bus.utils.map.GDLocationUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import busserver.BusServer;

@RunWith(RobolectricTestRunner.class)
public class RealBus1FragmentTest {
    /**
     * Expected rows for the default city-centre fix, in the exact format rows builds. The order
     * matters because tests compare whole lists, and the starred-line test relies on the sixth
     * entry.
     */
    private static final List<String> NEAR_CENTRE = Arrays.asList(
            "1路 开往铜官山 2站后到达 附近站点:市政府", "1路 开往铜陵站 1站后到达 附近站点:市政府",
            "12路 开往万达广场 暂无车辆 附近站点:市政府", "12路 开往北京路口 2站后到达 附近站点:市政府",
            "K2路 开往西湖新区 即将到站 附近站点:翠湖公园", "K2路 开往高铁站 暂无车辆 附近站点:翠湖公园");
    /**
     * Handle returned by restart, so a test can change server.data before or between loads.
     */
    private BusServer server;
    /**
     * Set only by start; tearDown skips shutdown when a test never started the main screen.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // A restart per test keeps one test's edits to server.data, such as removed messages or a
        // changed key, from reaching the next.
        server = TestServer.restart();
    }

    // lets replies still under way arrive (each fix asks twice: location_refresh, then result)
    private void settle() throws Exception {
        // The sleep gives replies on other threads time to post back, and the idle then runs what
        // they posted. Idling first would miss callbacks that arrive during the sleep.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            // Pending replies are handled while the views still exist, before pause, stop and
            // destroy run in lifecycle order.
            settle();
            controller.pause().stop().destroy();
        }
    }

    // a fix at the city centre, then start: splash, agree, home screen
    private RealBus1Fragment start(boolean granted) throws Exception {
        // The fix the other tests treat as the city centre. Coordinates and city are passed
        // through, so NEAR_CENTRE holds for this point.
        return start(granted, 30.945, 117.812, "铜陵市");
    }

    private RealBus1Fragment start(boolean granted, double latitude, double longitude, String city) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (granted) {
            // Without this grant the screen has no location permission, which the empty-layout
            // test relies on.
            shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION);
        }
        // A null city skips both the fix and the geocoder, so the app finds no location.
        if (city != null) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(latitude);
            fix.setLongitude(longitude);
            // Sets the fix the shadow location manager reports for the GPS provider.
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
            Geocoder geocoder = new Geocoder(app);
            Address address = new Address(Locale.CHINA);
            address.setLocality(city);
            // The shadow geocoder returns this one address for any lookup. Its answer is held per
            // instance, so the same instance has to reach the app.
            shadowOf(geocoder).setFromLocation(Collections.singletonList(address));
            // Puts this geocoder into GDLocationUtil's private static field so the app's lookups
            // get the seeded city.
            ReflectionHelpers.setStaticField(GDLocationUtil.class, "geocoder", geocoder);
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs the splash screen's two-second delay so its agree button exists before the click.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        splash.findViewById(R.id.tv_ok).performClick();
        // MainActivity is built from the intent the splash started on agree, so it gets exactly
        // the extras the splash passes.
        controller = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        main = controller.get();
        // The cast fails if main_container holds some other fragment.
        return (RealBus1Fragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private String text(View parent, int id) {
        TextView view = parent.findViewById(id);
        // A hidden text view counts as an empty string, so each row shows only what is visible on
        // screen.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    /**
     * Reads only child views laid out in the list, not the adapter's count, so a wait on size
     * waits for layout as well as data.
     */
    private List<String> rows() {
        RecyclerView list = main.findViewById(R.id.recycler_view);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(text(row, R.id.bus_name) + " " + text(row, R.id.to_name) + " " + text(row, R.id.site_count)
                    + text(row, R.id.label) + " " + text(row, R.id.station_name));
        }
        return rows;
    }

    private SwipeRefreshLayout pull() {
        SwipeRefreshLayout refresh = main.findViewById(R.id.refresh_layout);
        // setRefreshing alone does not call the listener. The private mListener is fetched and
        // called so a pull acts like a user swipe.
        refresh.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        return refresh;
    }

    /**
     * A region with only name and coordinates set, the fields these tests need for a region result
     * or a location refresh.
     */
    private RegionInfo region(String name, double latitude, double longitude) {
        RegionInfo region = new RegionInfo();
        region.areaName = name;
        region.latitude = latitude;
        region.longitude = longitude;
        return region;
    }

    @Test
    public void fixNearStationListsNearbyLinesByName() throws Exception {
        start(true);
        TestServer.waitFor(() -> rows().size() == 6);
        assertEquals(NEAR_CENTRE, rows());
        assertEquals("铜陵市", GDLocationUtil.getRegionInfo().areaName);
    }

    @Test
    public void starredLineIsKeptAndComesFirstAfterPull() throws Exception {
        start(true);
        TestServer.waitFor(() -> rows().size() == 6);
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // The sixth row is the K2 line towards the high-speed rail station. Its star stores true
        // under the key checked next.
        list.getChildAt(5).findViewById(R.id.btn_love).performClick();
        assertTrue(SPUtils.getBoolean("K2路1"));
        // The icon changes later than the stored flag, so the test waits for the selected
        // drawable.
        TestServer.waitFor(() -> shadowOf(((ImageView) list.getChildAt(5).findViewById(R.id.btn_love)).getDrawable())
                .getCreatedFromResId() == R.mipmap.bottom_collect_sel);
        pull();
        // After a pull the starred row moves to the top. The next check shows that the other five
        // keep their order.
        TestServer.waitFor(() -> rows().size() == 6 && rows().get(0).equals(NEAR_CENTRE.get(5)));
        assertEquals(NEAR_CENTRE.subList(0, 5), rows().subList(1, 6));
    }

    @Test
    public void tipHiddenWhileNoAnnouncementThenShowsFirstAndOpensItsDetail() throws Exception {
        // The original announcements are kept so they can be restored before the pull.
        JsonElement messages = server.data.remove("messages");
        server.data.add("messages", new JsonArray());
        start(true);
        TextView tip = main.findViewById(R.id.top_tip);
        // With an empty announcement list the tip strip is hidden.
        TestServer.waitFor(() -> tip.getVisibility() == View.GONE);
        // Restoring the data alone changes nothing on screen. Only the following pull fetches it
        // again.
        server.data.add("messages", messages);
        pull();
        TestServer.waitFor(() -> tip.getVisibility() == View.VISIBLE);
        TestServer.waitFor(() -> tip.getText().toString().equals("元旦期间部分公交线路调整公告"));
        tip.performClick();
        // The detail screen is built from the intent the tip click started, so the assertions
        // check the extras passed, not a fresh fetch.
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("元旦期间部分公交线路调整公告", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        assertEquals("2026-12-28 09:00", ((TextView) detail.findViewById(R.id.time)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.content)).getText().toString().startsWith("元旦期间1路"));
    }

    @Test
    public void advertsOfTheRegionOpenTheirPage() throws Exception {
        start(true);
        RollPagerView banner = main.findViewById(R.id.viewpager);
        // The first child of the RollPagerView is its ViewPager.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // The banner becomes visible only once adverts for the region have loaded.
        TestServer.waitFor(() -> banner.getVisibility() == View.VISIBLE && pager.getChildCount() > 0);
        assertEquals(2, pager.getAdapter().getCount());
        pager.getChildAt(0).performClick();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("绿色出行 低碳生活", ((TextView) web.findViewById(R.id.head_title)).getText().toString());
        assertEquals("https://www.example.com/green", shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void weatherPanelFillsAndTakesSunBackground() throws Exception {
        start(true);
        View panel = main.findViewById(R.id.lin_bottom);
        TestServer.waitFor(() -> text(panel, R.id.tv_day_status).equals("晴"));
        // The three text views are joined with no separator, so the expected value is the current
        // reading, the day range and the extra line glued together.
        assertEquals("8℃3~10℃北风3级  pm45", text(panel, R.id.tv_now) + text(panel, R.id.tv_day_temp) + text(panel, R.id.tv_day_intrudoce));
        assertTrue(text(panel, R.id.tv_day).startsWith("星期"));
        // The background's source resource shows which image the weather condition selected.
        assertEquals(R.mipmap.temp_sun, shadowOf(main.findViewById(R.id.lin_main_temp).getBackground()).getCreatedFromResId());
    }

    @Test
    public void bottomPanelSlidesOutAndBackAndMarqueeRunsWhileStarted() throws Exception {
        start(true);
        View panel = main.findViewById(R.id.lin_bottom_main);
        main.findViewById(R.id.lin_bottom).performClick();
        // Hiding waits for an animation, so one second of the main looper runs before the check.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, panel.getVisibility());
        main.findViewById(R.id.lin_bottom).performClick();
        // Showing again is checked with no idle, so the panel is visible as soon as the click
        // returns.
        assertEquals(View.VISIBLE, panel.getVisibility());
        ViewFlipper marquee = main.findViewById(R.id.marqueeView);
        assertTrue(marquee.isFlipping());
        // The marquee runs only between start and stop.
        controller.pause().stop();
        assertFalse(marquee.isFlipping());
        // The controller is brought back to resumed so tearDown's pause, stop and destroy run from
        // a valid state.
        controller.start().resume();
    }

    @Test
    public void regionResultAndLocationRefreshReload() throws Exception {
        RealBus1Fragment fragment = start(true);
        TestServer.waitFor(() -> rows().size() == 6);
        // Lets the first load's replies land, so they cannot overwrite the rows from the region
        // result.
        settle();
        // The fragment's result handler gets request code 1000, RESULT_OK and a region extra. At
        // this other point the server lists two rows.
        fragment.onActivityResult(1000, Activity.RESULT_OK, new Intent().putExtra("region", region("铜陵市", 30.952, 117.829)));
        TestServer.waitFor(() -> rows().size() == 2);
        assertEquals(Arrays.asList("1路 开往铜官山 1站后到达 附近站点:铜官山", "1路 开往铜陵站 暂无车辆 附近站点:铜官山"), rows());
        // A region posted under the location_refresh tag makes the fragment reload at that point,
        // and it becomes the stored region.
        EventBus.getDefault().post(region("铜陵市", 30.945, 117.812), "location_refresh");
        TestServer.waitFor(() -> rows().size() == 6);
        assertEquals(117.812, GDLocationUtil.getRegionInfo().longitude, 1e-9);
    }

    @Test
    public void fixOver10kmAwayIsNotKept() throws Exception {
        // The fix and geocoder name a different city far from the server's area. The list still
        // fills with six rows.
        start(true, 31.82, 117.23, "合肥市");
        TestServer.waitFor(() -> rows().size() == 6);
        // The current fix keeps the new city, while the stored region stays at the earlier city. A
        // fix this far away does not replace it.
        assertEquals("合肥市", GDLocationUtil.getmCurrentRegionInfo().areaName);
        assertEquals("铜陵市", GDLocationUtil.getRegionInfo().areaName);
    }

    @Test
    public void fixWithNoStationNearIsKeptAndAnswersCode200() throws Exception {
        // Only the longitude moves east of the centre. The server finds no station near here, so
        // it answers with the no-data toast.
        start(true, 30.945, 117.864, "铜陵市");
        TestServer.waitFor(() -> ShadowToast.showedToast("未查询到数据"));
        assertTrue(rows().isEmpty());
        // Even with no rows, the fix here still becomes the stored region.
        assertEquals(117.864, GDLocationUtil.getRegionInfo().longitude, 1e-9);
    }

    @Test
    public void noFixToastsAndEndsLoading() throws Exception {
        // The null city leaves no fix. The pull must end both the refresh spinner and the loading
        // dialog.
        start(true, 0, 0, null);
        SwipeRefreshLayout refresh = pull();
        TestServer.waitFor(() -> !refresh.isRefreshing() && !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowToast.showedToast("定位失败！请确认您的信号！"));
    }

    @Test
    public void refusedSignAndUnknownCityToast() throws Exception {
        // A different signKey makes the server refuse the signature. The weather entry's city is
        // changed so it no longer matches the region, which triggers the weather error toast.
        server.data.addProperty("signKey", "otherkey");
        server.data.getAsJsonArray("weather").get(0).getAsJsonObject().addProperty("city", "池州市");
        start(true);
        TestServer.waitFor(() -> ShadowToast.showedToast("签名验证失败") && ShadowToast.showedToast("天气请求数据有误"));
        assertTrue(rows().isEmpty());
    }

    @Test
    public void withoutPermissionEmptyLayoutWhoseButtonAsksAgain() throws Exception {
        start(false);
        // Without permission the empty layout replaces the list.
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_empty).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.recycler_view).getVisibility());
        main.findViewById(R.id.open_location).performClick();
        ShadowLooper.idleMainLooper();
        // The button on the empty layout asks for fine location again.
        assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions).contains(ACCESS_FINE_LOCATION));
    }

    @Test
    public void bellLogsInThenBadgeShowsNoticesUntilRead() throws Exception {
        // start(false) grants no location, so this test covers only the bell and the badge.
        RealBus1Fragment home = start(false);
        View bell = main.findViewById(R.id.head_right_text);
        bell.performClick();
        // With no user signed in, the bell opens the login screen.
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        LoginActivity loginScreen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((EditText) loginScreen.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) loginScreen.findViewById(R.id.et_password)).setText("123456");
        loginScreen.findViewById(R.id.btn_login).performClick();
        // The badge is a private field of the fragment, read by reflection.
        TextView badge = ReflectionHelpers.getField(home, "notifyBadge");
        TestServer.waitFor(() -> badge.getVisibility() == View.VISIBLE);
        // After login the badge shows the count of unread notices from the server.
        assertEquals("2", badge.getText().toString());

        // Once signed in, the same bell opens the notice list instead of login.
        bell.performClick();
        Intent notify = shadowOf(main).getNextStartedActivity();
        assertEquals(NotifyActivity.class.getName(), notify.getComponent().getClassName());
        Robolectric.buildActivity(NotifyActivity.class, notify).setup();
        // Opening the notice list marks the notices as read, and the badge hides.
        TestServer.waitFor(() -> badge.getVisibility() == View.GONE);
    }
}
