/*
 * Serializable so it can travel as an Intent extra, as MapChoicePointActivity returns it; holds
 * ids, names and coordinates, and toString prints all five fields.
 */
package com.talnevo.bus.model;

import java.io.Serializable;

public class RegionInfo implements Serializable {
    public String areaId;
    public String areaName;
    public String title;
    public double latitude;
    public double longitude;

    @Override
    public String toString() {
        return "RegionInfo{areaId=" + areaId + ", areaName=" + areaName + ", title=" + title
                + ", latitude=" + latitude + ", longitude=" + longitude + "}";
    }
}
