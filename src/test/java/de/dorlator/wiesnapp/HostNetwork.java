package de.dorlator.wiesnapp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's network, as a device announces it: hands a connected wifi network to (or takes it
 * from) every network callback that the app registered.
 */
public final class HostNetwork {

    private static final Network WIFI = ShadowNetwork.newInstance(1);

    private HostNetwork() {
    }

    public static void connect(Context context) {
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivityManager(context)).getNetworkCallbacks()) {
            callback.onCapabilitiesChanged(WIFI, capabilities);
        }
    }

    public static void disconnect(Context context) {
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivityManager(context)).getNetworkCallbacks()) {
            // As on a device, the loss comes with a new object for the same network.
            callback.onLost(ShadowNetwork.newInstance(1));
        }
    }

    private static ConnectivityManager connectivityManager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
