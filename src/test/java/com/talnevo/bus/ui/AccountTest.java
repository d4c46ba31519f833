/*
 * Runs account and notification flows against a freshly started server: login success and failure,
 * unread counts and lists, a rejected token leading to the login screen, and car-service token
 * handling. Each test starts a new server and registers an EventBus recorder that logs tagged
 * events into events. It drives real activities through LaunchUtils intents under Robolectric, and
 * waits with TestServer.waitFor because replies arrive on other threads.
 */
package com.talnevo.bus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talnevo.bus.MainActivity;
import com.talnevo.bus.R;
import com.talnevo.bus.TestServer;
import com.talnevo.bus.api.Api;
import com.talnevo.bus.manager.UserManager;
import com.talnevo.bus.model.UnreadNotifyInfo;
import com.talnevo.bus.model.UserInfo;
import com.talnevo.bus.ui.notify.NotifyActivity;
import com.talnevo.bus.utils.LaunchUtils;
import com.talnevo.bus.utils.SPUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import busserver.BusServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Tests read and edit its data object to check what it stored or to change its next replies.
     */
    private BusServer server;
    private final List<String> events = new ArrayList<>();
    /**
     * Each subscriber logs its tag, with the count for the two count events, so assertions can
     * check both which events came and their order.
     */
    private final Object recorder = new Object() {
        @Subscriber(tag = "login_refresh")
        void refresh(String s) {
            events.add("login_refresh");
        }

        @Subscriber(tag = "notify_notice_readed_count")
        void notice(int count) {
            events.add("notice " + count);
        }

        @Subscriber(tag = "notify_interact_readed_count")
        void interact(int count) {
            events.add("interact " + count);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = TestServer.restart();
        // Registered per test and unregistered in tearDown, so events from one test don't land in
        // another's list.
        EventBus.getDefault().register(recorder);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(recorder);
    }

    private LoginActivity login(String phone, String password) {
        // The login intent comes from LaunchUtils started off a real MainActivity, so the test
        // uses the same Intent the app builds.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LaunchUtils.launchLoginGoMain(main);
        Intent intent = shadowOf(main).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        // Returns right after the click; callers wait for whatever reply they expect.
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    private JsonObject user1() {
        return server.data.getAsJsonArray("users").get(0).getAsJsonObject();
    }

    @Test
    public void loginKeepsUserPostsRefreshAndShowsMain() throws Exception {
        LoginActivity login = login("13800000001", "123456");
        // Finishing marks the end of a successful login.
        TestServer.waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(user1().get("token").getAsString(), UserManager.getInstance().getUser().token);
        // Exactly one login_refresh event, and no count events.
        assertEquals(List.of("login_refresh"), events);
    }

    @Test
    public void emptyFieldOrWrongPasswordToastsAndStaysLoggedOut() throws Exception {
        LoginActivity login = login("", "123456");
        // Checked without waiting: the empty-phone toast appears before any request.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("000000");
        login.findViewById(R.id.btn_login).performClick();
        TestServer.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserManager.getInstance().isLogin());
        // The server gave the user no token after the wrong password.
        assertFalse(user1().has("token"));
        assertFalse(login.isFinishing());
    }

    private UnreadNotifyInfo unread(String token) throws Exception {
        return Api.getInstance().service.getUnreadNotify(token).execute().body().responseData;
    }

    @Test
    public void notificationsListLettersPerTypePostReadCountsAndMarkRead() throws Exception {
        // Sets the same token on the server's user and the local user, skipping the login screen.
        user1().addProperty("token", "t1");
        UserInfo user = new UserInfo();
        user.token = "t1";
        UserManager.getInstance().saveUser(user);
        UnreadNotifyInfo info = unread("t1");
        // The total of 3 is the 2 notice letters plus 1 interact letter.
        assertEquals(3, info.count);
        assertEquals(2, info.noticeCount);
        assertEquals(1, info.interactCount);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LaunchUtils.launchNotify(main, info);
        Intent intent = shadowOf(main).getNextStartedActivity();
        NotifyActivity notify = Robolectric.buildActivity(NotifyActivity.class, intent).setup().get();
        RecyclerView list = notify.findViewById(R.id.recycler_view);
        // The notice count event shows the first list has loaded.
        TestServer.waitFor(() -> events.contains("notice 2"));
        assertEquals(3, list.getAdapter().getItemCount());
        TextView time = list.getChildAt(0).findViewById(R.id.tv_time);
        assertEquals("2026-08-01 08:00", time.getText().toString());
        assertEquals("线路调整通知", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        notify.findViewById(R.id.tv_interact).performClick();
        TestServer.waitFor(() -> events.contains("interact 1"));
        // Lets the RecyclerView lay out the interact rows before child 0 is read.
        ShadowLooper.idleMainLooper();
        assertEquals("有人回复了您的动态。", ((TextView) list.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals(1, list.getAdapter().getItemCount());
        // Having opened both lists, the server now reports no unread letters.
        assertEquals(0, unread("t1").count);
    }

    @Test
    public void tokenTheServerForgotToastsClearsUserAndOpensLogin() throws Exception {
        UserInfo user = new UserInfo();
        user.token = "forgotten";
        UserManager.getInstance().saveUser(user);
        // Building the screen makes its request with the unknown token.
        Robolectric.buildActivity(NotifyActivity.class).setup();
        // the interceptor toasts from its own thread before it opens login: wait for both
        TestServer.waitFor(() -> ShadowToast.showedToast("登录信息已失效，请重新登录")
                && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertFalse(UserManager.getInstance().isLogin());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The rejected token posts no login or count event.
        assertTrue(events.isEmpty());
    }

    @Test
    public void carCallGets401ThenRetriesWithNewTokenKeptAsBaocheToken() throws Exception {
        // The call succeeds, and the server's first token is then kept under BaocheToken in
        // SPUtils.
        assertTrue(Api.getInstance().carService.getVehicleTypeAlias().execute().isSuccessful());
        String token = server.data.getAsJsonObject("baoche").getAsJsonArray("tokens").get(0).getAsString();
        assertEquals(token, SPUtils.getString("BaocheToken"));
        assertTrue(Api.getInstance().carService.getVehicleTypeAlias().execute().isSuccessful());
        // The second call succeeds without the server adding a second token to its list.
        assertEquals(1, server.data.getAsJsonObject("baoche").getAsJsonArray("tokens").size());
    }

    @Test
    public void refusedTokenRefreshFailsTheCarCall() {
        // With the server's password changed the token refresh is refused, and execute throws
        // IOException instead of returning a reply.
        server.data.getAsJsonObject("baoche").addProperty("password", "changed");
        assertThrows(IOException.class, () -> Api.getInstance().carService.getVehicleTypeAlias().execute());
    }
}
