/*
 * Holds map coordinates as a list of LatLng lists. Each instance starts with an empty outer list,
 * and getCoordinates returns that same list, so callers' additions show up in it.
 */
package de.dorlator.wiesnapp.core.models.data;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class Fence {

    private List<List<LatLng>> coordinates;
    private static final boolean SHOW_SECURITY_FENCE = false;

    public Fence(JSONArray fence) throws JSONException {
        this.coordinates = new ArrayList<>();
    }

    public Fence() {
        this.coordinates = new ArrayList<>();
    }

    public List<List<LatLng>> getCoordinates() {
        return coordinates;
    }
}
