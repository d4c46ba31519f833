/*
 * Keeps the chosen region as JSON in SPUtils, falling back to a fixed default region. It also
 * works out the device's current region from the newest last-known fix. getCurrentLocation reads
 * the fix synchronously and resolves the city on a new thread with a lazily created Geocoder. It
 * then returns to the main looper to store the result in mCurrentRegionInfo, post it on EventBus
 * and call the listener. getRegionInfo and saveRegion share the region_info key, while the located
 * region is kept only in memory.
 */
package com.talnevo.bus.utils.map;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.talnevo.bus.BusApplication;
import com.talnevo.bus.model.RegionInfo;
import com.talnevo.bus.utils.SPUtils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.EventBus;

/**
 * The region in use (kept in SPUtils, else the default one) and the location fix (LocationManager,
 * city from the Geocoder).
 */
public class GDLocationUtil {
    private static final String REGION = "region_info";
    /**
     * Null until the first getCurrentLocation result is posted; written only on the main thread.
     */
    private static RegionInfo mCurrentRegionInfo;
    /**
     * Created on first use and reused for every later lookup.
     */
    private static Geocoder geocoder;

    public interface MyLocationListener {
        void result(RegionInfo regionInfo);

        void failed();
    }

    public static RegionInfo getRegionInfo() {
        RegionInfo saved = new Gson().fromJson(SPUtils.getString(REGION), RegionInfo.class);
        return saved != null ? saved : getDefaultRegion();
    }

    //默认城市: 铜陵市
    public static RegionInfo getDefaultRegion() {
        RegionInfo region = new RegionInfo();
        region.areaId = "340700";
        region.areaName = "铜陵市";
        region.title = "铜陵市";
        region.latitude = 30.945;
        region.longitude = 117.812;
        return region;
    }

    //最近一次定位
    public static RegionInfo getmCurrentRegionInfo() {
        return mCurrentRegionInfo;
    }

    public static void saveRegion(RegionInfo regionInfo) {
        SPUtils.put(REGION, new Gson().toJson(regionInfo));
    }

    // The newest known fix, its city looked up off the main thread; kept, posted as
    // location_refresh, then result() on the main thread. No fix: failed(). continuous: unused.
    public static void getCurrentLocation(boolean continuous, final MyLocationListener listener) {
        Context context = BusApplication.getAppContext();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            // Keeps the newest fix across enabled providers: a GPS fix timed 200 beats a network
            // fix timed 150.
            if (location != null && (fix == null || location.getTime() > fix.getTime())) {
                fix = location;
            }
        }
        if (fix == null) {
            // Called on the caller's thread, before any thread starts.
            listener.failed();
            return;
        }
        if (geocoder == null) {
            geocoder = new Geocoder(context, Locale.CHINA);
        }
        // areaName and title stay null when the lookup throws or returns no address.
        final RegionInfo region = new RegionInfo();
        region.latitude = fix.getLatitude();
        region.longitude = fix.getLongitude();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Address> addresses = geocoder.getFromLocation(region.latitude, region.longitude, 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        region.areaName = addresses.get(0).getLocality();
                        region.title = addresses.get(0).getAddressLine(0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Only a city matching the default region's name gets an areaId; any other city
                // keeps areaId null.
                if (TextUtils.equals(region.areaName, getDefaultRegion().areaName)) {
                    region.areaId = getDefaultRegion().areaId;
                }
                // The field, the event and the listener are all handled on the main thread, in
                // that order.
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        mCurrentRegionInfo = region;
                        EventBus.getDefault().post(region, "location_refresh");
                        listener.result(region);
                    }
                });
            }
        }).start();
    }
}
