package com.iflytek.autofly.util;

import com.iflytek.locationmanager.LocationManager;

import java.util.List;

/**
 * Adapts LocationManager.CityListChanged by forwarding the held LocationUtil and the unchanged
 * list to LocationUtil._lambda$init$1.
 */
public final class _$$Lambda$LocationUtil$1VGNXKgBYo6bLhoZc2sIMPxPjJo implements LocationManager.CityListChanged {
    private final LocationUtil locationUtil;

    public _$$Lambda$LocationUtil$1VGNXKgBYo6bLhoZc2sIMPxPjJo(LocationUtil locationUtil) {
        this.locationUtil = locationUtil;
    }

    public final void cityListChanged(List list) {
        LocationUtil._lambda$init$1(this.locationUtil, list);
    }
}
