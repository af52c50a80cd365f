package de.dorlator.wiesnapp.core.models.configuration;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The device's geocoder for tests (Robolectric's own shadow does not answer the synchronous
 * look-up by name): remembers the name asked for and answers with the addresses set here, or
 * fails as an offline device does while they are null.
 */
@Implements(Geocoder.class)
public class GeocoderAnswers {

    public static String lastLocationName;
    public static List<Address> answer = new ArrayList<>();

    /**
     * Lets the next look-ups find exactly one address at the given coordinates.
     */
    public static void answerWith(double latitude, double longitude) {
        Address address = new Address(Locale.getDefault());
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        answer = new ArrayList<>();
        answer.add(address);
    }

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) throws IOException {
        lastLocationName = locationName;
        if (answer == null) {
            throw new IOException("Service not available");
        }
        return answer.subList(0, Math.min(maxResults, answer.size()));
    }
}
