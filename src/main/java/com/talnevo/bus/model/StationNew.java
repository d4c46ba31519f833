/*
 * Read-only station entry: line id and name, udType, terminal and station names, and siteCount.
 * Every field is private with a getter and no setter, so nothing in this class can change a value
 * after the object exists.
 */
package com.talnevo.bus.model;

public class StationNew {
    private String lineId;
    private String lineName;
    private int udType;
    private String terminalStation;
    private String stationName;
    //-1 暂无车辆, 0 即将到站, n 站后到达
    private int siteCount;

    public String getLineId() {
        return lineId;
    }

    public String getLineName() {
        return lineName;
    }

    public int getUdType() {
        return udType;
    }

    public String getTerminalStation() {
        return terminalStation;
    }

    public String getStationName() {
        return stationName;
    }

    public int getSiteCount() {
        return siteCount;
    }
}
