/*
 * Shared base for map items. It parses an optional name and a required location from JSON and
 * exposes them through the ClusterItem methods that marker clustering reads. Subclasses choose a
 * marker drawable and either supply a snippet string resource id or override getSnippet outright;
 * FenceEntrance takes the resource route.
 */
package de.dorlator.wiesnapp.core.models.data;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

import de.dorlator.wiesnapp.core.application.CoreApplication;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class LocationBaseModel implements ClusterItem {
    private String name;
    private LatLng location;

    public LocationBaseModel(JSONObject locationBase) throws JSONException {
        if (locationBase.has("name")) {
            this.name = locationBase.getString("name");
        } else {
            this.name = null;
        }
        double latitude = locationBase.getJSONObject("location").getDouble("lat");
        double longitude = locationBase.getJSONObject("location").getDouble("long");
        this.location = new LatLng(latitude, longitude);
    }

    public String getName() {
        return name;
    }

    protected void setName(String name) { this.name = name; }

    public LatLng getLocation() {
        return location;
    }

    @Override
    public LatLng getPosition() {
        return this.getLocation();
    }

    @Override
    public String getTitle() {
        return this.getName();
    }

    @Override
    public String getSnippet() {
        // Id 0 means no snippet. Otherwise the text is resolved through
        // CoreApplication.getInstance()'s application context, because the model stores no Context
        // of its own.
        if (getSnippetResourceId() == 0) {
            return null;
        } else {
            return CoreApplication.getInstance().getApplicationContext().getResources().getString(getSnippetResourceId());
        }
    }

    protected abstract int getSnippetResourceId();

    public abstract int getMarkerResourceId();
}
