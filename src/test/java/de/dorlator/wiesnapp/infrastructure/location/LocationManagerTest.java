/*
 * Checks LocationManager's start with the fine-location permission missing and then granted. The
 * manager is initialised with the application, start is first called without the permission and
 * must simply not throw, then the permission is granted on Robolectric's shadow application and
 * start is called again; the test then reads the googleApiClient field by reflection and expects
 * it to be connecting or connected.
 */
package de.dorlator.wiesnapp.infrastructure.location;

import android.Manifest;
import android.app.Application;

import com.google.android.gms.common.api.GoogleApiClient;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starting the location updates, with the permission missing and once it is granted.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationManagerTest {

    @Test
    public void startWithoutThePermissionStopsAndAfterTheGrantConnects() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        LocationManager manager = LocationManager.getInstance();
        // Initialise comes first and hands the manager the application as its context.
        manager.initialize(application);

        // Nothing was requested, so there is nothing to remove.
        manager.start();

        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        manager.start();
        // setAccessible lets the reflective read go through regardless of the field's access
        // modifier.
        Field client = LocationManager.class.getDeclaredField("googleApiClient");
        client.setAccessible(true);
        GoogleApiClient googleApiClient = (GoogleApiClient) client.get(manager);
        // Either state passes, since the connection may still be in progress when start returns.
        assertTrue(googleApiClient.isConnecting() || googleApiClient.isConnected());
    }
}
