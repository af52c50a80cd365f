/*
 * Keeps a list of the currently reported networks with their type. After every callback it pushes
 * the best type, and whether any network is connected, into the reachability monitor. Available
 * and capability callbacks add or replace a network's entry, and a lost callback removes it. The
 * best type is then recomputed from the whole list by enum value.
 */
package de.dorlator.wiesnapp.infrastructure.reachability;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Pair;

import de.dorlator.wiesnapp.application.WiesnApplication;

import java.util.ArrayList;
import java.util.List;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class ReachabilityNetworkCallbacks extends ConnectivityManager.NetworkCallback {

    /**
     * At most one entry per network, matched by equals(): callbacks may hand a distinct but equal
     * Network object for the same network.
     */
    private List<Pair<Network, ConnectedNetworkType>> connectedNetworkTypes;

    public ReachabilityNetworkCallbacks() {

        this.connectedNetworkTypes = new ArrayList<>();
    }

    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);

        // Capabilities can be null when the network has already gone again, and that case is
        // handled as a loss.
        NetworkCapabilities networkCapabilities = getCapabilitiesForNetwork(network);
        updateReachabilityForNetworkCapabilities(network, networkCapabilities);
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities);

        // Replaces the network's entry with the type derived from the latest capabilities.
        updateReachabilityForNetworkCapabilities(network, networkCapabilities);
    }

    @Override
    public void onLost(Network network) {
        super.onLost(network);

        // Passing null capabilities makes the shared update remove the network.
        updateReachabilityForNetworkCapabilities(network, null);
    }

    private NetworkCapabilities getCapabilitiesForNetwork(Network network) {

        ConnectivityManager connectivityManager = (ConnectivityManager)WiesnApplication.getInstance().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return(connectivityManager.getNetworkCapabilities(network));
    }

    /**
     * Updates the list first, then derives both monitor values from the whole list. Losing one
     * network therefore still leaves the others counted: losing wifi while mobile stays gives
     * connected true with MOBILE.
     */
    private void updateReachabilityForNetworkCapabilities(Network network, NetworkCapabilities networkCapabilities) {

        if (networkCapabilities != null) {
            addOrUpdateConnectedNetworkTypeForNetwork(network, getConnectedNetworkTypeFromNetworkCapabilities(networkCapabilities));
        } else {
            removeConnectedNetworkTypeForNetwork(network);
        }

        ConnectedNetworkType bestConnectedNetworkType = getBestConnectedNetworkType();

        ReachabilityMonitor reachabilityMonitor = ReachabilityMonitor.getInstance();
        // Connected means at least one listed network has a wifi or mobile type. Setting it first
        // makes the availability event post before the type event.
        reachabilityMonitor.setConnected(bestConnectedNetworkType != ConnectedNetworkType.NONE);
        reachabilityMonitor.setConnectedNetworkType(bestConnectedNetworkType);
    }

    private ConnectedNetworkType getConnectedNetworkTypeFromNetworkCapabilities(NetworkCapabilities networkCapabilities) {

        ConnectedNetworkType connectedNetworkType = ConnectedNetworkType.NONE;

        if (networkCapabilities != null) {

            // Wifi is checked first, so a network with both transports counts as WIFI. A network
            // with neither becomes NONE but is still kept in the list.
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                connectedNetworkType = ConnectedNetworkType.WIFI;
            }
            else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                connectedNetworkType = ConnectedNetworkType.MOBILE;
            }
        }

        return(connectedNetworkType);
    }

    private void addOrUpdateConnectedNetworkTypeForNetwork(Network network, ConnectedNetworkType connectedNetworkType) {

        Pair<Network, ConnectedNetworkType> networkInfo = new Pair<>(network, connectedNetworkType);
        int networkIndex = -1;
        for (int i = 0; i < this.connectedNetworkTypes.size(); i++) {

            if (this.connectedNetworkTypes.get(i).first.equals(network)) {
                networkIndex = i;
                break;
            }
        }

        // Replaces a matching entry in place so its position is kept; otherwise the new entry is
        // appended.
        if (networkIndex == -1) {
            this.connectedNetworkTypes.add(networkInfo);
        } else {
            this.connectedNetworkTypes.set(networkIndex, networkInfo);
        }
    }

    private void removeConnectedNetworkTypeForNetwork(Network network) {

        int networkIndex = -1;
        for (int i = 0; i < this.connectedNetworkTypes.size(); i++) {

            if (this.connectedNetworkTypes.get(i).first.equals(network)) {
                networkIndex = i;
                break;
            }
        }

        // A loss reported for a network that was never listed leaves the list unchanged.
        if (networkIndex != -1) {
            this.connectedNetworkTypes.remove(networkIndex);
        }
    }

    private ConnectedNetworkType getBestConnectedNetworkType() {

        ConnectedNetworkType bestConnectedNetworkType = ConnectedNetworkType.NONE;
        for (Pair<Network, ConnectedNetworkType> entry : this.connectedNetworkTypes) {

            // Keeps the highest value: entries WIFI (1) and MOBILE (2) give MOBILE, and an empty
            // list gives NONE.
            if (bestConnectedNetworkType.getValue() < entry.second.getValue()) {
                bestConnectedNetworkType = entry.second;
            }
        }

        return(bestConnectedNetworkType);
    }
}
