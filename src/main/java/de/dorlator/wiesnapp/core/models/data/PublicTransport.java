package de.dorlator.wiesnapp.core.models.data;

import de.dorlator.wiesnapp.core.R;

import org.json.JSONException;
import org.json.JSONObject;

public class PublicTransport extends LocationBaseModel {
    private String id;
    // The MVG id of this station; the empty string if missing
    private String mvgId;
    private PublicTransportType type;
    private String line;

    public PublicTransport(JSONObject transportStation) throws JSONException {
        super(transportStation);
        this.id = transportStation.getString("id");
        this.mvgId = transportStation.optString("mvgId");
        // type is null when the string matches no PublicTransportType.
        this.type = PublicTransportType.fromString(transportStation.getString("type"));
        this.line = transportStation.getString("line");
    }

    public String getId() {
        return id;
    }

    public String getMvgId() {
        return this.mvgId;
    }

    public PublicTransportType getType() {
        return type;
    }

    public String getLine() {
        return line;
    }

    /**
     * The line is always the snippet, so the 0 from getSnippetResourceId is never consulted here.
     */
    @Override
    public String getSnippet() {
        return this.getLine();
    }

    @Override
    protected int getSnippetResourceId() {
        return 0;
    }

    @Override
    public int getMarkerResourceId() {
        // Each current type has a pin. The 0 default is reached by a constant without a case, and
        // by an unrecognized type, which is null.
        if (getType() == null) {
            return 0;
        }
        switch (getType()) {
            case BUS:
                return R.drawable.pin_bus;
            case SBAHN:
                return R.drawable.pin_sbahn;
            case TAXI:
                return R.drawable.pin_taxi;
            case TRAM:
                return R.drawable.pin_tram;
            case UBAHN:
                return R.drawable.pin_ubahn;
            default:
                return 0;
        }
    }
}
