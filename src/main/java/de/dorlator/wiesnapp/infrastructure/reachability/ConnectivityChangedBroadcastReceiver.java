/*
 * Reads the active network from ConnectivityManager to report whether a wifi or mobile network is
 * up, and which of the two it is. Before Lollipop, each connectivity broadcast feeds these results
 * into the reachability monitor, which posts events on changes. The monitor also uses the static
 * helpers to set its starting state on those versions.
 */
package de.dorlator.wiesnapp.infrastructure.reachability;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

public class ConnectivityChangedBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // From Lollipop on, the network callbacks update the monitor, so broadcasts are ignored
        // there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {

            ReachabilityMonitor reachabilityMonitor = ReachabilityMonitor.getInstance();
            // Availability is set before the type, so its event is posted first.
            reachabilityMonitor.setConnected(isConnected(context));
            reachabilityMonitor.setConnectedNetworkType(getConnectedNetworkType(context));
        }
    }

    public static boolean isConnected(Context context) {

        boolean isConnected = false;
        // Only these two types count; an active network of any other type, such as ethernet, gives
        // false.
        int[] networkTypes = { ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE };
        try {

            ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            for (int networkType : networkTypes) {

                // The active network must also be available and connected. A null active network
                // leaves the result false.
                if (activeNetworkInfo != null &&
                        activeNetworkInfo.getType() == networkType &&
                        activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected())
                {
                    isConnected = true;
                    break;
                }
            }
        } catch (Exception e) {
            // Swallow the error and assume not connected.
        }

        return(isConnected);
    }

    public static ConnectedNetworkType getConnectedNetworkType(Context context) {

        ConnectedNetworkType connectedNetworkType = ConnectedNetworkType.NONE;
        try {

            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

            // Same rules as isConnected(), but it returns which of the two types is active, and
            // NONE otherwise or on any error.
            if (activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI &&
                    activeNetworkInfo.isAvailable() &&
                    activeNetworkInfo.isConnected()) {

                connectedNetworkType = ConnectedNetworkType.WIFI;
            }
            else if (activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE &&
                        activeNetworkInfo.isAvailable() &&
                        activeNetworkInfo.isConnected()) {

                connectedNetworkType = ConnectedNetworkType.MOBILE;
            }
        } catch (Exception ex) {
            // Swallow the error and assume no network type.
        }

        return(connectedNetworkType);
    }
}
