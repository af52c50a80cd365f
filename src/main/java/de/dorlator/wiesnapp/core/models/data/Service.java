/*
 * Map item for a service point typed by ServiceType. When the type is recognized, the type's
 * localized label replaces the name; otherwise the JSON name from the base constructor stays. The
 * snippet is a subtitle string, and the marker drawable is picked per type.
 */
package de.dorlator.wiesnapp.core.models.data;

import android.content.Context;
import android.content.res.Resources;

import de.dorlator.wiesnapp.core.R;

import java.net.URISyntaxException;
import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class Service extends LocationBaseModel {
    private ServiceType type;
    private String subtitle;

    public Service(Context context, JSONObject service) throws JSONException, URISyntaxException, ParseException {
        super(service);

        this.type = ServiceType.fromString(service.getString("type"));
        // The subtitle is looked up as a string resource name. For an unknown name, getIdentifier
        // returns 0 and getString throws Resources.NotFoundException, so the raw key text becomes
        // the subtitle.
        String translationKey = service.optString("subtitle");
        try {
            int translationKeyId;
            translationKeyId = context.getResources().getIdentifier(translationKey, "string",
                    context.getPackageName());
            this.subtitle = context.getString(translationKeyId);
        } catch (Resources.NotFoundException exc) {
            this.subtitle = translationKey;
        }
        if (this.type != null) {
            this.setName(this.type.toLocalizedString(context));
        }
    }

    public ServiceType getType() {
        return type;
    }

    @Override
    public String getSnippet() {
        return this.subtitle;
    }

    @Override
    protected int getSnippetResourceId() {
        return 0;
    }

    @Override
    public int getMarkerResourceId() {
        // An unrecognized type is null and gets the 0 default as well.
        if (getType() == null) {
            return 0;
        }
        switch (getType()) {
            case ATM:
                return R.drawable.pin_cash;
            case FIRST_AID:
                return R.drawable.pin_first_aid;
            case POLICE:
                return R.drawable.pin_police;
            case TOILET:
                return R.drawable.pin_toilet;
            case POST_OFFICE:
                return R.drawable.pin_post_office;
            case LUGGAGE_STORAGE:
                return R.drawable.pin_luggage_storage;
            default:
                return 0;
        }
    }
}
