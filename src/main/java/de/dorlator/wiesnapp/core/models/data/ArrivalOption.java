/*
 * One arrival choice whose JSON key names a string resource, resolved to display text at parse
 * time, plus a location id and the transport type supplied by the caller.
 */
package de.dorlator.wiesnapp.core.models.data;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class ArrivalOption {
    private String text;
    private String locationId;
    private PublicTransportType type;

    public ArrivalOption(final Context context, JSONObject jsonObject, PublicTransportType type) throws JSONException {
        String key = jsonObject.getString("key");
        // A key without a matching string resource gives identifier 0, and getString then throws
        // Resources.NotFoundException rather than JSONException.
        int keyStringID = context.getResources().getIdentifier(key, "string", context.getPackageName());
        this.text = context.getString(keyStringID);
        this.locationId = jsonObject.getString("locationId");
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public String getLocationId() {
        return locationId;
    }

    public PublicTransportType getType() {
        return type;
    }
}
