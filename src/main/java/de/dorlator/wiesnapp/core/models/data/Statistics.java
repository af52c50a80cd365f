/*
 * Yearly figures read from five required keys; any missing key throws JSONException. The year
 * stays text. The beer price is kept twice: as text from "beerprice" and as a number from
 * "beerpriceValue".
 */
package de.dorlator.wiesnapp.core.models.data;

import org.json.JSONException;
import org.json.JSONObject;

public class Statistics {
    private int visitors;
    private int beersales;
    private String beerprice;
    private double beerpriceValue;
    private String year;

    public Statistics(JSONObject statistics) throws JSONException {
        this.year = statistics.getString("year");
        this.visitors = statistics.getInt("visitors");
        this.beersales = statistics.getInt("beersales");
        this.beerprice = statistics.getString("beerprice");
        this.beerpriceValue = statistics.getDouble("beerpriceValue");
    }

    public String getYear() {
        return year;
    }

    public int getVisitors() {
        return visitors;
    }

    public int getBeersales() {
        return beersales;
    }

    public String getBeerprice() {
        return beerprice;
    }

    public double getBeerpriceValue() {
        return beerpriceValue;
    }
}
