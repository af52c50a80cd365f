/*
 * Full tent. It holds everything TentBaseModel parses plus a required "openingTimes" object handed
 * to TentOpeningTimes, and it uses the pin_tent marker. Construction throws JSONException when
 * openingTimes is absent.
 */
package de.dorlator.wiesnapp.core.models.data;

import de.dorlator.wiesnapp.core.R;

import java.net.URISyntaxException;
import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class Tent extends TentBaseModel {
    private TentOpeningTimes tentOpeningTimes;

    public Tent(JSONObject tent) throws JSONException, URISyntaxException, ParseException {
        super(tent);
        this.tentOpeningTimes = new TentOpeningTimes(tent.getJSONObject("openingTimes"));
    }

    public TentOpeningTimes getTentOpeningTimes() {
        return tentOpeningTimes;
    }

    @Override
    public int getMarkerResourceId() {
        return R.drawable.pin_tent;
    }
}
