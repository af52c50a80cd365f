/*
 * Groups ways of reaching the venue by transport mode, parsed from a JSON object holding five
 * arrays. Each array element becomes an ArrivalOption tagged with the PublicTransportType of its
 * array, so each list's entries carry that list's type. The no-argument constructor leaves all
 * five lists empty.
 */
package de.dorlator.wiesnapp.core.models.data;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Arrival {
    /**
     * Lists start empty and are filled only by the JSON constructor; getters return these lists
     * themselves, so callers can modify them.
     */
    private List<ArrivalOption> sbahn = new ArrayList<>();
    private List<ArrivalOption> ubahn = new ArrayList<>();
    private List<ArrivalOption> bus = new ArrayList<>();
    private List<ArrivalOption> tram = new ArrayList<>();
    private List<ArrivalOption> taxi = new ArrayList<>();

    public Arrival() {
    }

    public Arrival(final Context context, JSONObject jsonObject) throws JSONException {
        // All five keys are required: getJSONArray throws JSONException when one is missing, and a
        // failing element aborts the constructor, so no partly filled object is returned.
        JSONArray sbahnArray = jsonObject.getJSONArray("sbahn");

        // Entries keep their JSON order.
        for (int x = 0; x < sbahnArray.length(); x++) {
            JSONObject sbahnObject = sbahnArray.getJSONObject(x);
            ArrivalOption arrivalOption = new ArrivalOption(context, sbahnObject, PublicTransportType.SBAHN);
            this.sbahn.add(arrivalOption);
        }

        JSONArray ubahnArray = jsonObject.getJSONArray("ubahn");

        for (int x = 0; x < ubahnArray.length(); x++) {
            JSONObject ubahnObject = ubahnArray.getJSONObject(x);
            ArrivalOption arrivalOption = new ArrivalOption(context, ubahnObject, PublicTransportType.UBAHN);
            this.ubahn.add(arrivalOption);
        }

        JSONArray busArray = jsonObject.getJSONArray("bus");

        for (int x = 0; x < busArray.length(); x++) {
            JSONObject busObject = busArray.getJSONObject(x);
            ArrivalOption arrivalOption = new ArrivalOption(context, busObject, PublicTransportType.BUS);
            this.bus.add(arrivalOption);
        }

        JSONArray tramArray = jsonObject.getJSONArray("tram");

        for (int x = 0; x < tramArray.length(); x++) {
            JSONObject tramObject = tramArray.getJSONObject(x);
            ArrivalOption arrivalOption = new ArrivalOption(context, tramObject, PublicTransportType.TRAM);
            this.tram.add(arrivalOption);
        }

        // Taxi entries use the same enum as the other modes, tagged TAXI.
        JSONArray taxiArray = jsonObject.getJSONArray("taxi");

        for (int x = 0; x < taxiArray.length(); x++) {
            JSONObject taxiObject = taxiArray.getJSONObject(x);
            ArrivalOption arrivalOption = new ArrivalOption(context, taxiObject, PublicTransportType.TAXI);
            this.taxi.add(arrivalOption);
        }
    }

    public List<ArrivalOption> getSbahn() {
        return sbahn;
    }

    public List<ArrivalOption> getUbahn() {
        return ubahn;
    }

    public List<ArrivalOption> getBus() {
        return bus;
    }

    public List<ArrivalOption> getTram() {
        return tram;
    }

    public List<ArrivalOption> getTaxi() {
        return taxi;
    }
}
