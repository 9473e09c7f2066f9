package com.iflytek.autofly.ent.repository;

import com.iflytek.locationmanager.LocationManager;

import java.util.List;

/**
 * Forwards each city-list change, with the stored Location, to
 * Location._lambda$VDxrrNgQm8_KzQjtAPQa9sE7U4k.
 */
public final class LocationCityListListener implements LocationManager.CityListChanged {
    private final Location location;

    public LocationCityListListener(Location location) {
        this.location = location;
    }

    @Override
    public final void cityListChanged(List list) {
        Location._lambda$VDxrrNgQm8_KzQjtAPQa9sE7U4k(this.location, list);
    }
}
