/*
 * Storage-source enum with codes 0 and 4. valueOf(int) maps a code back and throws
 * IllegalArgumentException for any other code, for example 1. It overloads, and does not replace,
 * the generated valueOf(String).
 */
package com.iflytek.autofly.mediagroup.model.external;

public enum  DataType {
    USB(0),
    SDCARD(4);

    private int value = 0;
    DataType(int value) {
        this.value = value;
    }

    public static DataType valueOf(int value) {

        switch (value) {
            case 0:
                return USB;
            case 4:
                return SDCARD;
            default:
                throw new IllegalArgumentException("DataType type: " + value);
        }
    }

    public int value() {
        return this.value;
    }
}
