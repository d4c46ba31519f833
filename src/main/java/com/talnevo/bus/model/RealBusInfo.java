/*
 * Line reply for RealBusInfoActivity: line name, terminal station and stations in order, each with
 * a bus count.
 */
package com.talnevo.bus.model;

import java.util.List;

public class RealBusInfo {
    public String lineName;
    public String terminalStation;
    public List<Station> stations;

    public static class Station {
        public String stationName;
        //停在该站的车辆数
        public int busCount;
    }
}
