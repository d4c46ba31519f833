package com.talnevo.bus;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnevo.bus.ui.splash.SplashActivity;
import com.talnevo.bus.utils.map.GDLocationUtil;

import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start (not a test of the suite): the host's part of running the app. It starts the stand-in
 * server, launches SplashActivity under Robolectric and lets time pass; with -Dlocation=lat,lng the
 * device grants location and has that fix; -Dtaps=a,b,... taps the views with those texts (or id
 * names) in turn, "id=text" types into a field, "back" presses back, "restart" starts the app
 * again. After each step it prints the texts (and toast) on the top screen, and at the end saves its
 * picture to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private final Deque<Activity> screens = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        TestServer.restart();
        String location = System.getProperty("location", "");
        if (!location.isEmpty()) {
            String[] latLng = location.split(",");
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(Double.parseDouble(latLng[0]));
            fix.setLongitude(Double.parseDouble(latLng[1]));
            fix.setTime(System.currentTimeMillis());
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
            shadowOf(manager).simulateLocation(fix);
            Address address = new Address(Locale.CHINA);
            address.setLocality(System.getProperty("city", "铜陵市"));
            Geocoder geocoder = new Geocoder(RuntimeEnvironment.getApplication());
            shadowOf(geocoder).setFromLocation(Collections.singletonList(address));
            // Robolectric feeds each Geocoder apart: this one becomes the app's
            ReflectionHelpers.setStaticField(GDLocationUtil.class, "geocoder", geocoder);
        }
        step("start", () -> screens.push(Robolectric.buildActivity(SplashActivity.class).setup().get()));
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (tap.equals("restart")) {
                step(tap, () -> screens.push(Robolectric.buildActivity(SplashActivity.class).setup().get()));
            } else if (tap.equals("back")) {
                step(tap, () -> screens.peek().onBackPressed());
            } else if (!tap.isEmpty()) {
                // "id=text" types the text into that field
                String[] typed = tap.split("=", 2);
                step(tap, () -> {
                    View view = find(screens.peek().getWindow().getDecorView(), typed[0]);
                    if (view == null) {
                        System.out.println("nothing to tap: " + tap);
                    } else if (typed.length == 2) {
                        ((TextView) view).setText(typed[1]);
                    } else {
                        // a touch lands on the clickable view around the text, as on a device
                        while (!view.isClickable() && view.getParent() instanceof View) {
                            view = (View) view.getParent();
                        }
                        view.performClick();
                    }
                });
            }
        }
        save(screens.peek().getWindow().getDecorView());
    }

    /** Does one step, lets 3 s pass (replies arrive meanwhile), opens started screens, prints the top one. */
    private void step(String name, Runnable action) throws Exception {
        action.run();
        for (int i = 0; i < 150; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                System.out.println("system screen asked for: " + next.getAction());
            } else if (next != null) {
                Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screens.push(Robolectric.buildActivity(screen, next).setup().get());
            }
            for (Activity screen : new ArrayList<>(screens)) {
                if (screens.size() > 1 && screen.isFinishing()) {
                    screens.remove(screen);
                }
            }
        }
        System.out.println("== after " + name + ": " + screens.peek().getClass().getSimpleName());
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
        print(screens.peek().getWindow().getDecorView());
    }

    private static View find(View view, String label) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(label)
                || view.getId() > 0 && view.getResources().getResourceEntryName(view.getId()).equals(label)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The screen's picture, composited with the window's layer paint as the device's renderer would. */
    private static void save(View decor) throws Exception {
        Bitmap content = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        content.eraseColor(Color.WHITE);
        decor.draw(new Canvas(content));
        Bitmap shown = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(shown).drawBitmap(content, 0, 0, (Paint) ReflectionHelpers.getField(decor, "mLayerPaint"));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shown.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: target/start.png");
    }
}
