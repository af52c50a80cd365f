/*
 * Map marker for a fence entrance whose title comes from its type rather than from the JSON name.
 * The base constructor reads the location and any name first. The constructor then parses the
 * "type" string and overwrites the name with the localized string for that type. Every entrance
 * shares pin_fence_entrance as its marker.
 */
package de.dorlator.wiesnapp.core.models.data;

import android.content.Context;

import de.dorlator.wiesnapp.core.R;

import java.net.URISyntaxException;
import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class FenceEntrance extends LocationBaseModel {
    private FenceEntranceType type;

    public FenceEntrance(Context context, JSONObject fenceEntrance) throws JSONException, URISyntaxException, ParseException {
        // Must run first; it throws JSONException if location, lat or long is missing.
        super(fenceEntrance);

        // An unrecognized type string gives null here. Null falls through to the default name,
        // exactly as DEFAULT does.
        this.type = FenceEntranceType.fromString(fenceEntrance.getString("type"));
        if (this.type != null && this.type == FenceEntranceType.RESERVED) {
            this.setName(context.getResources().getString(R.string.model_fence_entrance_type_reserved));
        } else if (this.type != null && this.type == FenceEntranceType.STAFF) {
            this.setName(context.getResources().getString(R.string.model_fence_entrance_type_staff));
        } else if (this.type != null && this.type == FenceEntranceType.OIDE_WIESN_IN) {
            this.setName(context.getResources().getString(R.string.model_fence_entrance_type_oide_wiesn_in));
        } else if (this.type != null && this.type == FenceEntranceType.OIDE_WIESN_OUT) {
            this.setName(context.getResources().getString(R.string.model_fence_entrance_type_oide_wiesn_out));
        } else {
            this.setName(context.getResources().getString(R.string.model_fence_entrance_type_default));
        }
    }

    public FenceEntranceType getType() {
        return type;
    }

    @Override
    protected int getSnippetResourceId () {
        // Only RESERVED entrances have a snippet. Returning 0 makes the base getSnippet return
        // null.
        // An unrecognized type is null and gets the 0 default as well.
        if (this.type == null) {
            return 0;
        }
        switch (this.type) {
            case RESERVED:
                return R.string.map_entrance_reserved;
            default:
                return 0;
        }
    }

    @Override
    public int getMarkerResourceId() {
        return R.drawable.pin_fence_entrance;
    }
}
