/*
 * Wraps the fused location provider to keep the latest device location and publish every change as
 * an event. initialize() builds the client, subscribes to the app's foreground and background
 * events, and connects. onConnected() then takes the last known fix and, if a start is pending,
 * requests updates. start(), stop(), pause() and resume() share the running and paused flags,
 * where paused marks that updates should begin on the next resume() or connection. Connecting,
 * disconnecting, starting and the connect callback each first check the fine location permission.
 */
package de.dorlator.wiesnapp.infrastructure.location;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;

import de.dorlator.wiesnapp.application.WiesnApplication;
import de.dorlator.wiesnapp.helper.TestHelper;
import de.dorlator.wiesnapp.infrastructure.lifecycle.ApplicationDidEnterBackgroundMessageEvent;
import de.dorlator.wiesnapp.infrastructure.lifecycle.ApplicationWillEnterForegroundMessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocationManager
    implements LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private static LocationManager mInstance = null;

    private GoogleApiClient googleApiClient;
    private boolean initialized;
    /**
     * Latest fix. It is null until one arrives, and it can be set back to null when the provider
     * has no last location.
     */
    private Location location;
    /**
     * True while update requests are active; pause() acts only when this is set.
     */
    private boolean running = false;
    /**
     * Set when updates should start at the next resume(), including the resume() that
     * onConnected() makes.
     */
    private boolean paused = false;

    /**
     * Request code sent with the permission request and matched again in
     * handleRequestPermissionsResult().
     */
    private static final int PERMISSION_ACCESS_FINE_LOCATION = 4619;

    public static LocationManager getInstance() {
        if (mInstance == null) {
            mInstance = new LocationManager();
        }
        return (mInstance);
    }

    /**
     * Runs its setup only once; later calls do nothing. Without the permission the client is built
     * but not connected until a later connect() or start().
     */
    public void initialize(Context applicationContext) {

        if (initialized == false) {

            this.googleApiClient = new GoogleApiClient.Builder(applicationContext)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();

            EventBus.getDefault().register(this);
            connect();

            this.initialized = true;
        }
    }

    public Location getLocation() {

        Location location;
        // Under tests a fixed position replaces the real one, so no null is returned there.
        // Otherwise the result can be null.
        if (TestHelper.isRunningTest()) {
            location = new Location("");
            location.setLatitude(48.132783);
            location.setLongitude(11.549141);
        } else {
            location = this.location;
        }

        return (location);
    }

    /**
     * Stores the value and posts it even when it is null, so subscribers can receive a null
     * location.
     */
    private void setLocation(Location location) {

        // TODO Maybe disable logging for prod.
        Log.d("Location", "Location changed: " + location);

        this.location = location;
        EventBus.getDefault().post(new LocationChangedMessageEvent(location));
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

        boolean locationServicesEnabled = getLocationServicesEnabled(WiesnApplication.getInstance().getApplicationContext());
        if (locationServicesEnabled) {
            try {

                // The call is still wrapped, because it declares SecurityException. That exception
                // is only printed.
                Location location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                setLocation(location);
            } catch (SecurityException e) {
                e.printStackTrace();
            }

            // Starts updates only if paused was set, either by a start() that waited for the
            // connection or by pause(). Otherwise only the last fix is taken.
            resume();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Each update requested in start() arrives here and replaces the stored location.
     */
    @Override
    public void onLocationChanged(Location location) {

        setLocation(location);
    }

    private void connect() {

        boolean locationServicesEnabled = getLocationServicesEnabled(WiesnApplication.getInstance().getApplicationContext());
        if (locationServicesEnabled) {
            // Skips a client that is already connected or connecting, so repeated foreground
            // events do not issue a second connect.
            if (!googleApiClient.isConnected() && !googleApiClient.isConnecting()) {
                googleApiClient.connect();
            }
        }
    }

    /**
     * Runs when the app goes to the background; without the permission it does nothing.
     */
    private void disconnect() {

        boolean locationServicesEnabled = getLocationServicesEnabled(WiesnApplication.getInstance().getApplicationContext());
        if (locationServicesEnabled) {
            if (googleApiClient.isConnected()) {
                googleApiClient.disconnect();
            }
        }
    }

    public void start() {

        boolean locationServicesEnabled = getLocationServicesEnabled(WiesnApplication.getInstance().getApplicationContext());
        // Without the permission, any running updates are removed instead.
        if (!locationServicesEnabled) {
            stop();
        } else {
            // Not connected yet: marking paused makes onConnected start the updates through
            // resume(). The client connects here too, as the permission may have been granted
            // only after initialize.
            if (!googleApiClient.isConnected()) {
                paused = true;
                connect();
            } else {

                try {

                    // Balanced-power priority with a 50 metre minimum displacement, so moves
                    // smaller than 50 metres produce no update.
                    LocationRequest request = new LocationRequest();
                    request.setSmallestDisplacement(50.0f);
                    request.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
                    LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, request, this);

                    // Set only after the request succeeds; a SecurityException leaves it false.
                    running = true;
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Clearing paused keeps a later resume() or connection from restarting updates.
     */
    public void stop() {

        paused = false;
        internalStop();
    }

    private void internalStop() {

        // A client that is not connected has no updates to remove, and would throw.
        if (googleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
        }
        running = false;
    }

    /**
     * Does nothing unless updates are running. Otherwise it stops them and marks them to restart
     * on resume().
     */
    public void pause() {

        if (running) {
            paused = true;
            internalStop();
        }
    }

    /**
     * Restarts only after pause() or after a start() that waited for a connection; otherwise the
     * call does nothing.
     */
    public void resume() {

        if (paused) {
            paused = false;
            start();
        }
    }

    /**
     * Distance in metres from the current position. It returns 0 when no position is known, the
     * same value as standing on the point.
     */
    public double distanceFromLatLng(LatLng latlng) {

        double distance = 0.0f;
        Location location = getLocation();
        if (location != null) {

            float[] distanceArray = new float[1];
            Location.distanceBetween(
                    location.getLatitude(),
                    location.getLongitude(),
                    latlng.latitude,
                    latlng.longitude,
                    distanceArray
            );

            distance = distanceArray[0];
        }

        return (distance);
    }

    /**
     * Only the fine location permission counts here; coarse permission alone gives false.
     */
    public static boolean getLocationServicesEnabled(Context context) {
        return (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * The type bound requires an activity that also receives the permission result callback.
     */
    public static <T extends Activity & ActivityCompat.OnRequestPermissionsResultCallback>  void requestPermissions(T context) {

        String[] permissions = { android.Manifest.permission.ACCESS_FINE_LOCATION };
        ActivityCompat.requestPermissions(context, permissions, PERMISSION_ACCESS_FINE_LOCATION);
    }

    /**
     * Reports only whether the request code is this manager's. The grant results are not read, and
     * no updates are started here.
     */
    public static boolean handleRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {

        boolean handleRequest = false;

        switch (requestCode) {
            case PERMISSION_ACCESS_FINE_LOCATION:
                handleRequest = true;
        }

        return(handleRequest);
    }

    /**
     * Delivered on the main thread. The connect callback that follows resumes any pending updates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApplicationWillEnterForegroundEvent(ApplicationWillEnterForegroundMessageEvent event) {

        connect();
    }

    /**
     * Delivered on the main thread once the last activity stops.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApplicationDidEnterBackgroundEvent(ApplicationDidEnterBackgroundMessageEvent event) {

        disconnect();
    }
}
