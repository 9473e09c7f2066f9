/*
 * Mutable holder for a destination forecast. It records whether a forecast applies, the
 * destination kind, its name, coordinates kept as strings, a RouteInfo, a dev type and a route
 * update time. The setters store values without checking them against the declared constants, and
 * toString prints every field, nesting RouteInfo's own toString.
 */
package com.beltenor.apps.commoninterface.recommend.bean;

public class AIBournForecastData {
    /**
     * These are the values meant for destinationType: 0 for home and 1 for company. Since
     * setDestinationType accepts any int, unlisted values pass through unchanged.
     */
    public static final int DESTINATION_TYPE_COMPANY = 1;
    public static final int DESTINATION_TYPE_HOME = 0;
    /**
     * These are the values meant for devType, 0 or 1. They share numbers with the destination
     * constants, so the field decides which meaning applies.
     */
    public static final int DEV_TYPE_MAP = 0;
    public static final int DEV_TYPE_NATIVE = 1;
    /**
     * Latitude and longitude are kept as strings and never parsed here, so the format is whatever
     * the caller supplies.
     */
    private String destinationLat;
    private String destinationLng;
    private String destinationName;
    /**
     * This may be null, and toString then prints "null" for it.
     */
    private RouteInfo destinationRouteInfo;
    private int destinationType;
    private int devType;
    private boolean isBournForecast;
    private int routeUpdateTime;

    public boolean isBournForecast() {
        return this.isBournForecast;
    }

    public void setBournForecast(boolean bournForecast) {
        this.isBournForecast = bournForecast;
    }

    public int getDestinationType() {
        return this.destinationType;
    }

    public void setDestinationType(int destinationType) {
        this.destinationType = destinationType;
    }

    public String getDestinationName() {
        return this.destinationName;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    public String getDestinationLng() {
        return this.destinationLng;
    }

    public void setDestinationLng(String destinationLng) {
        this.destinationLng = destinationLng;
    }

    public String getDestinationLat() {
        return this.destinationLat;
    }

    public void setDestinationLat(String destinationLat) {
        this.destinationLat = destinationLat;
    }

    public RouteInfo getDestinationRouteInfo() {
        return this.destinationRouteInfo;
    }

    public void setDestinationRouteInfo(RouteInfo destinationRouteInfo) {
        this.destinationRouteInfo = destinationRouteInfo;
    }

    public int getDevType() {
        return this.devType;
    }

    public void setDevType(int devType) {
        this.devType = devType;
    }

    public int getRouteUpdateTime() {
        return this.routeUpdateTime;
    }

    public void setRouteUpdateTime(int routeUpdateTime) {
        this.routeUpdateTime = routeUpdateTime;
    }

    /**
     * Fields are printed in a fixed order: the forecast flag first, then the destination fields,
     * then devType and routeUpdateTime.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("AIBournForecastData [isBournForecast=");
        builder.append(this.isBournForecast);
        builder.append(", destinationType=");
        builder.append(this.destinationType);
        builder.append(", destinationName=");
        builder.append(this.destinationName);
        builder.append(", destinationLng=");
        builder.append(this.destinationLng);
        builder.append(", destinationLat=");
        builder.append(this.destinationLat);
        builder.append(", destinationRouteInfo=");
        builder.append(this.destinationRouteInfo);
        builder.append(", devType=");
        builder.append(this.devType);
        builder.append(", routeUpdateTime=");
        builder.append(this.routeUpdateTime);
        builder.append("]");
        return builder.toString();
    }
}
