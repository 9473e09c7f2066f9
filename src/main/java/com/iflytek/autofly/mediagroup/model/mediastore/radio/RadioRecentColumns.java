/*
 * Names the nine text columns used for both the radio recent and history tables and joins them
 * into a column-definition fragment.
 */
package com.iflytek.autofly.mediagroup.model.mediastore.radio;

public class RadioRecentColumns {

    public static final String ID = "id";
    public static final String RADIO_NAME = "radioName";
    public static final String RADIO_URL = "radioUrl";
    public static final String RADIO_ID = "radioId";
    public static final String RADIO_BPIC = "radioBpic";
    public static final String RADIO_SPIC = "radioSpic";
    public static final String HOT = "hot";
    public static final String TYPE = "type";
    public static final String RADIO_TAG = "radioTag";

    /**
     * Holds only the comma-separated column definitions, with no table name or parentheses; keep
     * this order, which matches the column indexes RadioDBManager reads after a select *.
     */
    public static final String _CREATE_MEDIA_AUDIO_TB = ID + " TEXT,"
            + RADIO_NAME + " TEXT,"
            + RADIO_URL + " TEXT, " + RADIO_ID + " TEXT, "
            + RADIO_BPIC + " TEXT, " + RADIO_SPIC + " TEXT, "
            + HOT + " TEXT, " + TYPE + " TEXT, " + RADIO_TAG + " TEXT";
}
