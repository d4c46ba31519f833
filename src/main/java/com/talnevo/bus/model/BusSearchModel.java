/*
 * Line search result: line id and name, udType, and both end stations.
 */
package com.talnevo.bus.model;

public class BusSearchModel {
    public String lineId;
    public String lineName;
    public int udType;
    public String startStation;
    public String terminalStation;
}
