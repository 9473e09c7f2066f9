// Stand-in for the beltenor server SDK's car-configuration reader (car system image). The
// configuration word is 64 bytes of feature bits; this stand-in is a car with none of the optional
// features (no map, no headrest speaker).
package com.beltenor.serversdk.config;

import android.content.Context;

public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    private final byte[] mCarConfig = new byte[64];

    public static ConfigManager getInstance(Context context) {
        return INSTANCE;
    }

    public byte[] getCarConfig() {
        return mCarConfig.clone();
    }
}
