/*
 * Tent variant that adds nothing to TentBaseModel's parsing and differs only in its map pin,
 * pin_small_tent.
 */
package de.dorlator.wiesnapp.core.models.data;

import de.dorlator.wiesnapp.core.R;

import java.net.URISyntaxException;
import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class SmallTent extends TentBaseModel {
    public SmallTent(JSONObject smallTent) throws JSONException, URISyntaxException, ParseException {
        super(smallTent);
    }

    @Override
    public int getMarkerResourceId() {
        return R.drawable.pin_small_tent;
    }
}
