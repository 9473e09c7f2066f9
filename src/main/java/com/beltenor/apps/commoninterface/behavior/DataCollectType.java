/*
 * Groups six public String constants that callers can reference by name; the class has no
 * behavior.
 */
package com.beltenor.apps.commoninterface.behavior;

public class DataCollectType {
    public static final String EID = "eid";
    public static final String DTN = "dtn";
    public static final String TS = "ts";
    public static final String VN = "vn";
    public static final String DT = "dt";
    public static final String DTN_CA = "ca";
}
