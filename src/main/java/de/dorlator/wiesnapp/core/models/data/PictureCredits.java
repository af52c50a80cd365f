package de.dorlator.wiesnapp.core.models.data;

import org.json.JSONException;
import org.json.JSONObject;

public class PictureCredits {
    private String picture;
    private String copyright;

    /**
     * Both keys are required; a missing one throws JSONException.
     */
    public PictureCredits(JSONObject credit) throws JSONException {
        picture = credit.getString("picture");
        copyright = credit.getString("copyright");
    }

    public String getPicture() {
        return picture;
    }

    public String getCopyright() {
        return copyright;
    }
}
