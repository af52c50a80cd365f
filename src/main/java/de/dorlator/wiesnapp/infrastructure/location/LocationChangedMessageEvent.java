/*
 * Event carrying the location that LocationManager has just stored; the location can be null when
 * no last fix exists.
 */
package de.dorlator.wiesnapp.infrastructure.location;

import android.location.Location;

public class LocationChangedMessageEvent {

    private final Location location;

    public LocationChangedMessageEvent(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return this.location;
    }
}
