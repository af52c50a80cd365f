/*
 * Map location for an attraction, read from JSON as an id, a type and an oideWiesn flag on top of
 * the base location fields, shown with the attraction pin.
 */
package de.dorlator.wiesnapp.core.models.data;

import de.dorlator.wiesnapp.core.R;

import org.json.JSONException;
import org.json.JSONObject;

public class Attraction extends LocationBaseModel {
    private String id;
    private AttractionType type;
    private boolean oideWiesn;

    public Attraction(JSONObject jsonObject) throws JSONException {
        super(jsonObject);

        this.id = jsonObject.getString("id");
        this.type = AttractionType.fromString(jsonObject.getString("type"));
        this.oideWiesn = jsonObject.getBoolean("oideWiesn");
    }

    public String getId() {
        return id;
    }

    public AttractionType getType() {
        return type;
    }

    public boolean isOideWiesn() {
        return oideWiesn;
    }

    @Override
    public int getMarkerResourceId() {
        return R.drawable.pin_attraction;
    }

    @Override
    protected int getSnippetResourceId() {
        int snippetResourceId = 0;

        // Only FAMILY gets a snippet string; DEFAULT returns 0. A null type from an unknown JSON
        // string makes this switch throw NullPointerException.
        switch (this.getType()) {
            case FAMILY:
                snippetResourceId = R.string.map_family_attraction;
                break;
        }

        return snippetResourceId;
    }
}
