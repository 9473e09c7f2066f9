/*
 * Holds the remaining distance and time of a route together with an int array and a float array.
 * The constructor and setters store array references rather than copies, so later changes a caller
 * makes to a passed array show through the getters. RoadStatus pairs each integer traffic code
 * from 0 to 4 with a display label.
 */
package com.beltenor.apps.commoninterface.recommend.bean;

import java.util.Arrays;

public class RouteInfo {
    /**
     * Nothing here ties the lengths of degreeDatas and distance together, and either array may be
     * null.
     */
    private int[] degreeDatas;
    private float[] distance;
    private int routeRemainDis;
    private int routeRemainTime;

    /**
     * Arguments are stored as given, with no range or null checks.
     */
    public RouteInfo(int routeRemainDis, int routeRemainTime, int[] degreeDatas, float[] distance) {
        this.routeRemainDis = routeRemainDis;
        this.routeRemainTime = routeRemainTime;
        this.degreeDatas = degreeDatas;
        this.distance = distance;
    }

    public int getRouteRemainDis() {
        return this.routeRemainDis;
    }

    public void setRouteRemainDis(int routeRemainDis) {
        this.routeRemainDis = routeRemainDis;
    }

    public int getRouteRemainTime() {
        return this.routeRemainTime;
    }

    public void setRouteRemainTime(int routeRemainTime) {
        this.routeRemainTime = routeRemainTime;
    }

    public int[] getDegreeDatas() {
        return this.degreeDatas;
    }

    public void setDegreeDatas(int[] degreeDatas) {
        this.degreeDatas = degreeDatas;
    }

    public float[] getDistance() {
        return this.distance;
    }

    public void setDistance(float[] distance) {
        this.distance = distance;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("RouteInfo [routeRemainDis=");
        builder.append(this.routeRemainDis);
        builder.append(", routeRemainTime=");
        builder.append(this.routeRemainTime);
        builder.append(", degreeDatas=");
        // Arrays.toString prints "null" for a null array instead of throwing, so toString works
        // with unset arrays.
        builder.append(Arrays.toString(this.degreeDatas));
        builder.append(", distance=");
        builder.append(Arrays.toString(this.distance));
        builder.append("]");
        return builder.toString();
    }

    /**
     * Each integer code has a label string beside it, running from 0 for unknown up to 4 for the
     * most severe traffic.
     */
    public static class RoadStatus {
        public static final int AMBLE_INTEGER = 2;
        public static final String AMBLE_STRING = "缓行";
        public static final int SEVERE_TRAFFIC_INTEGER = 4;
        public static final String SEVERE_TRAFFIC_STRING = "严重拥堵";
        public static final int TRAFFIC_INTEGER = 3;
        public static final String TRAFFIC_STRING = "拥堵";
        public static final int UNBLOCKED_INTEGER = 1;
        public static final String UNBLOCKED_STRING = "畅通";
        public static final int UNKNOWN_INTEGER = 0;
        public static final String UNKNOWN_STRING = "未知";
    }
}
