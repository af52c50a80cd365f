package de.dorlator.wiesnapp.core.models.data;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Postal address of an after-Wiesn venue, built from the "address" object of its JSON
 * ("street", "zip", "place", all required).
 */
public class AfterWiesnAddress {
    private String street;
    private String zip;
    private String place;

    public AfterWiesnAddress(JSONObject jsonObject) throws JSONException {
        this.street = jsonObject.getString("street");
        this.zip = jsonObject.getString("zip");
        this.place = jsonObject.getString("place");
    }

    public String getStreet() {
        return street;
    }

    public String getZip() {
        return zip;
    }

    public String getPlace() {
        return place;
    }

    /**
     * The address on one line, e.g. "Sonnenstraße 1, 80331 München".
     */
    public String getFormattedAddress() {
        return String.format(Locale.getDefault(), "%s, %s %s", street, zip, place);
    }
}
