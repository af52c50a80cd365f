/*
 * Reads a JSON array of objects with lat and long into a LatLng list, keeping array order. The
 * no-argument constructor gives an empty list. A missing key or a non-object element throws
 * JSONException, and getCoordinates returns the stored list itself.
 */
package de.dorlator.wiesnapp.core.models.data;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OideWiesn {

    private List<LatLng> coordinates;

    public OideWiesn(JSONArray oideWiesn) throws JSONException {
        this.coordinates = new ArrayList<>();
        for (int y = 0; y < oideWiesn.length(); y++) {
            JSONObject coordinatePair = oideWiesn.getJSONObject(y);
            double latitude = coordinatePair.getDouble("lat");
            double longitude = coordinatePair.getDouble("long");
            LatLng coordinate = new LatLng(latitude, longitude);
            coordinates.add(coordinate);
        }
    }

    public OideWiesn() {
        this.coordinates = new ArrayList<>();
    }

    public List<LatLng> getCoordinates() {
        return coordinates;
    }
}
