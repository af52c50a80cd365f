package de.dorlator.wiesnapp.wiesn;

import android.location.Location;

import de.dorlator.wiesnapp.core.infrastructure.DataManager;
import de.dorlator.wiesnapp.core.models.data.Attraction;
import de.dorlator.wiesnapp.core.models.data.SmallTent;
import de.dorlator.wiesnapp.core.models.data.Tent;
import de.dorlator.wiesnapp.infrastructure.location.LocationManager;

import org.json.JSONObject;

/**
 * Model objects for the Wiesn tests, parsed from JSON through the models' own constructors (the
 * bundled data is hidden, so DataManager's lists start empty; the test application gives every
 * test a new DataManager).
 */
public class WiesnTestData {

    /** The point the test data is laid out from, northwards. */
    public static final double LAT = 48.132783, LNG = 11.549141;

    /** Hands LocationManager a fix the given metres north of LAT, LNG, as Play services does. */
    public static void fixAt(double northMeters) {
        Location fix = new Location("fused");
        fix.setLatitude(LAT + northMeters / 111195.0);
        fix.setLongitude(LNG);
        LocationManager.getInstance().onLocationChanged(fix);
    }

    private static JSONObject base(String id, String name, double northMeters, boolean oideWiesn) throws Exception {
        // One degree of latitude is about 111 km.
        return new JSONObject().put("id", id).put("name", name).put("oideWiesn", oideWiesn)
                .put("location", new JSONObject().put("lat", LAT + northMeters / 111195.0).put("long", LNG));
    }

    private static JSONObject tentJson(String id, String name, double northMeters, boolean oideWiesn) throws Exception {
        return base(id, name, northMeters, oideWiesn)
                .put("brewery", name + " Bräu").put("landlord", "Landlord " + name)
                .put("phone", "+49 89 123456").put("fax", "+49 89 654321")
                .put("homepage", "http://example.com/" + id)
                .put("seats", new JSONObject().put("inside", 6000).put("outside", 3000))
                .put("band", "Band " + name).put("priceBeer", 10.7)
                .put("image", new JSONObject().put("android", "placeholder"));
    }

    public static Tent addTent(String id, String name, double northMeters, boolean oideWiesn) throws Exception {
        JSONObject json = tentJson(id, name, northMeters, oideWiesn).put("openingTimes", new JSONObject()
                .put("weekdaysOpening", "10:00").put("weekdaysClosing", "23:30")
                .put("weekendsOpening", "09:00").put("weekendsClosing", "23:30"));
        Tent tent = new Tent(json);
        DataManager.getInstance().getTents().add(tent);
        return tent;
    }

    public static SmallTent addSmallTent(String id, String name, double northMeters) throws Exception {
        SmallTent smallTent = new SmallTent(tentJson(id, name, northMeters, false));
        DataManager.getInstance().getSmallTents().add(smallTent);
        return smallTent;
    }

    public static Attraction addAttraction(String id, String name, double northMeters, String type, boolean oideWiesn) throws Exception {
        Attraction attraction = new Attraction(base(id, name, northMeters, oideWiesn).put("type", type));
        DataManager.getInstance().getAttractions().add(attraction);
        return attraction;
    }
}
