/*
 * Common parsing for tents shown on the map. Apart from the optional name handled by
 * LocationBaseModel, every key is required, including the nested seats and image objects. A
 * missing key therefore throws JSONException and aborts construction. The brewery serves as the
 * marker snippet, and subclasses supply only the marker drawable.
 */
package de.dorlator.wiesnapp.core.models.data;

import java.net.URI;
import java.net.URISyntaxException;
import java.text.ParseException;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class TentBaseModel extends LocationBaseModel {
    private String id;
    private String brewery;
    private String landlord;
    private String phone;
    private String fax;
    private URI homepage;
    private int seatsInside;
    private int seatsOutside;
    private String band;
    private double beerPrice;
    private String imageName;
    private boolean oideWiesn;

    public TentBaseModel(JSONObject tent) throws JSONException, URISyntaxException, ParseException {
        super(tent);
        this.id = tent.getString("id");
        this.brewery = tent.getString("brewery");
        this.landlord = tent.getString("landlord");
        this.phone = tent.getString("phone");
        this.fax = tent.getString("fax");
        String homepageString = tent.getString("homepage");
        // new URI throws URISyntaxException on malformed text, for example text containing a
        // space.
        this.homepage = new URI(homepageString);
        this.seatsInside = tent.getJSONObject("seats").getInt("inside");
        this.seatsOutside = tent.getJSONObject("seats").getInt("outside");
        this.band = tent.getString("band");
        // Reads "priceBeer", a different key from the "beerprice" used by Statistics.
        this.beerPrice = tent.getDouble("priceBeer");
        // Builds a drawable name from the image object's android key, so "abc" becomes "tent_abc".
        this.imageName = String.format(
                Locale.getDefault(), "tent_%s",
                tent.getJSONObject("image").getString("android"));
        this.oideWiesn = tent.getBoolean("oideWiesn");
    }

    public String getId() {
        return id;
    }

    public String getBrewery() {
        return brewery;
    }

    public String getLandlord() {
        return landlord;
    }

    public String getPhone() {
        return phone;
    }

    public String getFax() {
        return fax;
    }

    public URI getHomepage() {
        return homepage;
    }

    public int getSeatsInside() {
        return seatsInside;
    }

    public int getSeatsOutside() {
        return seatsOutside;
    }

    public String getBand() {
        return band;
    }

    public double getBeerPrice() {
        return beerPrice;
    }

    public boolean isOideWiesn() {
        return oideWiesn;
    }

    public String getImageName() {
        return imageName;
    }

    @Override
    public String getSnippet() {
        return this.getBrewery();
    }

    /**
     * Returns 0 because getSnippet above supplies the brewery directly.
     */
    @Override
    protected int getSnippetResourceId() {
        return 0;
    }
}
