/*
 * Stores a home address as country, city and street text and resolves it to coordinates with the
 * Android Geocoder. Every setter drops the coordinates and marks the configuration invalid, so
 * validate must be called again after any edit. validate runs the lookup on a background thread,
 * writes coordinates and the valid flag in onPostExecute, and completes a Bolts task with the
 * resulting validity. getLocation returns null until a lookup has succeeded.
 */
package de.dorlator.wiesnapp.core.models.configuration;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.support.annotation.Nullable;

import bolts.Task;
import bolts.TaskCompletionSource;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.Locale;

public class BringMeHomeConfiguration implements Serializable {
    private static final long serialVersionUID = 7399787989471438781L;

    /**
     * Marker for unknown coordinates, stored as the double -1 so it compares equal to the fields
     * set by invalidateConfiguration.
     */
    private static final double NOT_DEFINED = -1f;

    /**
     * True only after a successful geocode, until the next setter call or failed lookup.
     */
    private boolean valid;
    private double latitude;
    private double longitude;
    private String country;
    private String city;
    private String address;

    public BringMeHomeConfiguration() {
        // Starts invalid with both coordinates at the marker, so getLocation returns null until
        // validate succeeds.
        invalidateConfiguration();
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
        // The stored coordinates no longer match the edited text, so they are cleared.
        invalidateConfiguration();
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
        invalidateConfiguration();
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
        invalidateConfiguration();
    }

    public boolean isValid() {
        return valid;
    }

    public LatLng getLocation() {
        LatLng location = null;

        // Returns null while both coordinates hold the marker, which is the state after
        // construction, after any setter call and after a failed lookup.
        if (!(this.latitude == NOT_DEFINED && this.longitude == NOT_DEFINED)) {
            location = new LatLng(this.latitude, this.longitude);
        }

        return location;
    }

    /**
     * The returned task completes with true only when the lookup found an address. A setter called
     * while the lookup runs does not cancel it: onPostExecute still writes the found coordinates
     * and sets valid to true.
     */
    public Task<Boolean> validate(final Context context) {
        final TaskCompletionSource<Boolean> taskCompletionSource = new TaskCompletionSource<>();

        AsyncTask<Void, Void, Address> findLocationAsyncTask = new AsyncTask<Void, Void, Address>() {
            @Override
            protected Address doInBackground(Void... params) {
                Address address = null;

                try {
                    String addressString = BringMeHomeConfiguration.this.getGeocodeAddressString();

                    // Without a street address no lookup is made and the task completes with
                    // false.
                    if (addressString != null) {
                        // Asks for at most one result; an empty list leaves address null, which
                        // leads to invalidation below.
                        List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocationName(addressString, 1);

                        if (addresses.size() == 1) {
                            address = addresses.get(0);
                        }
                    }
                } catch (IOException e) {
                    // A network or service failure is only logged; the task still completes, with
                    // false.
                    e.printStackTrace();
                }

                return address;
            }

            @Override
            protected void onPostExecute(Address address) {
                super.onPostExecute(address);

                if (address != null) {
                    BringMeHomeConfiguration.this.latitude = address.getLatitude();
                    BringMeHomeConfiguration.this.longitude = address.getLongitude();
                    BringMeHomeConfiguration.this.valid = true;
                } else {
                    invalidateConfiguration();
                }

                // Read after the fields are updated, so the result reflects this lookup.
                taskCompletionSource.setResult(BringMeHomeConfiguration.this.isValid());
            }
        };

        findLocationAsyncTask.execute();

        return taskCompletionSource.getTask();
    }

    @Nullable
    private String getGeocodeAddressString() {
        // Appends city and country to the street with single spaces, skipping empty parts: street
        // "Street 1", empty city and country "Germany" give "Street 1 Germany". Returns null when
        // the street is null or empty, even if city and country are set.
        String geocodeLocationString = null;

        if (this.address != null && this.address.length() != 0) {
            StringBuilder geocodeLocationBuilder = new StringBuilder();
            geocodeLocationBuilder.append(this.address);

            if (this.city != null && this.city.length() != 0) {
                geocodeLocationBuilder.append(String.format(Locale.getDefault(), " %s", this.city));
            }

            if (this.country != null && this.country.length() != 0) {
                geocodeLocationBuilder.append(String.format(Locale.getDefault(), " %s", this.country));
            }

            geocodeLocationString = geocodeLocationBuilder.toString();
        }

        return geocodeLocationString;
    }

    /**
     * Resets to the state that getLocation reports as undefined.
     */
    private void invalidateConfiguration() {
        this.valid = false;
        this.latitude = NOT_DEFINED;
        this.longitude = NOT_DEFINED;
    }
}
