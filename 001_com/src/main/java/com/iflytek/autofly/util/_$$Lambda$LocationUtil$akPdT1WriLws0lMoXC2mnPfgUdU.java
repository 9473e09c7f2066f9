package com.iflytek.autofly.util;

import com.iflytek.locationmanager.LocationManager;
import com.iflytek.locationmanager.PoiData;

/**
 * Adapts LocationManager.CityChangeListener by forwarding each PoiData, with the held
 * LocationUtil, to LocationUtil._lambda$init$0.
 */
public final class _$$Lambda$LocationUtil$akPdT1WriLws0lMoXC2mnPfgUdU implements LocationManager.CityChangeListener {
    private final LocationUtil locationUtil;

    public _$$Lambda$LocationUtil$akPdT1WriLws0lMoXC2mnPfgUdU(LocationUtil locationUtil) {
        this.locationUtil = locationUtil;
    }

    public final void onChange(PoiData poiData) {
        LocationUtil._lambda$init$0(this.locationUtil, poiData);
    }
}
