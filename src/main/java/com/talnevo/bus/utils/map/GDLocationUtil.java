// TEMPORARY: replaced by the home helper's GDLocationUtil at merge
package com.talnevo.bus.utils.map;

import com.google.gson.Gson;
import com.talnevo.bus.model.RegionInfo;
import com.talnevo.bus.utils.SPUtils;

public class GDLocationUtil {
    private static RegionInfo mCurrentRegionInfo;

    public static RegionInfo getRegionInfo() {
        String saved = SPUtils.getString("region");
        if (!saved.isEmpty()) {
            return new Gson().fromJson(saved, RegionInfo.class);
        }
        RegionInfo region = new RegionInfo();
        region.areaName = "铜陵市";
        region.title = "铜陵市";
        region.latitude = 30.9454;
        region.longitude = 117.8121;
        return region;
    }

    public static RegionInfo getmCurrentRegionInfo() {
        return mCurrentRegionInfo;
    }

    public static void saveRegion(RegionInfo region) {
        SPUtils.put("region", new Gson().toJson(region));
    }

    // TEMPORARY: tests only
    public static void setCurrentForTest(RegionInfo region) {
        mCurrentRegionInfo = region;
    }
}
