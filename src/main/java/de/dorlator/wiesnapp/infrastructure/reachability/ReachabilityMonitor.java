/*
 * Holds the app-wide internet availability and network type, and posts an event whenever either
 * changes after monitoring has started. On versions before Lollipop, initialize() reads the
 * starting state directly; on Lollipop and later it registers network callbacks instead. From then
 * on the connectivity broadcast receiver or ReachabilityNetworkCallbacks update the state through
 * the protected setters.
 */
package de.dorlator.wiesnapp.infrastructure.reachability;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;

import de.dorlator.wiesnapp.application.WiesnApplication;

import org.greenrobot.eventbus.EventBus;

public class ReachabilityMonitor {

    private static ReachabilityMonitor mInstance = null;

    /**
     * False until the initial state is set, so those first values post no events.
     */
    private boolean started;
    private boolean connected;
    /**
     * On Lollipop and later this is null until the first callback; on older versions it is set
     * from the active network at start.
     */
    private ConnectedNetworkType connectedNetworkType;
    private ReachabilityNetworkCallbacks networkCallbacks;

    public static ReachabilityMonitor getInstance() {
        if (mInstance == null) {
            mInstance = new ReachabilityMonitor();
        }
        return (mInstance);
    }

    /**
     * Each call registers another network callback on Lollipop and later.
     */
    public void initialize() {

        startMonitoringReachabilityChanges(WiesnApplication.getInstance().getApplicationContext());
    }

    private boolean isStarted() {

        return(this.started);
    }

    private void setStarted(boolean started) {

        this.started = started;
    }

    public boolean isConnected() {

        return(this.connected);
    }

    protected void setConnected(boolean connected) {

        boolean wasConnected = this.connected;
        this.connected = connected;
        // Posts only on a real change after start. For example, false to true posts an event, but
        // true to true does not.
        if (isStarted() && wasConnected != this.connected) {
            raiseInternetConnectionAvailabilityChanged();
        }
    }

    public ConnectedNetworkType getConnectedNetworkType() {

        return(this.connectedNetworkType);
    }

    protected void setConnectedNetworkType(ConnectedNetworkType connectedNetworkType) {

        ConnectedNetworkType oldConnectedNetworkType = this.connectedNetworkType;
        this.connectedNetworkType = connectedNetworkType;
        // Enum constants compare by identity, so != detects a change. Replacing the initial null
        // with a value also posts an event.
        if (isStarted() && oldConnectedNetworkType != this.connectedNetworkType) {
            raiseConnectedNetworkTypeChanged();
        }
    }

    private void raiseInternetConnectionAvailabilityChanged() {

        EventBus.getDefault().post(new InternetConnectionAvailabilityChangedMessageEvent(isConnected()));
    }

    private void raiseConnectedNetworkTypeChanged() {

        EventBus.getDefault().post(new ConnectedNetworkTypeChangedMessageEvent(getConnectedNetworkType()));
    }

    private void startMonitoringReachabilityChanges(Context applicationContext) {

        // State is read before the started flag is set, so the startup values raise no events.
        initializeConnectivityState(applicationContext);
        registerForNetworkCallbacks(applicationContext);

        setStarted(true);
    }

    private void initializeConnectivityState(Context context) {

        // On Lollipop and later nothing is read here, so connected stays false until a callback
        // reports a network.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {

            setConnected(ConnectivityChangedBroadcastReceiver.isConnected(context));
            setConnectedNetworkType(ConnectivityChangedBroadcastReceiver.getConnectedNetworkType(context));
        }
    }

    @SuppressLint("NewApi")
    private void registerForNetworkCallbacks(Context context) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            this.networkCallbacks = new ReachabilityNetworkCallbacks();

            ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

            // Matches networks that offer internet over wifi or cellular; each matching network is
            // then reported to the callbacks.
            NetworkRequest.Builder builder = new NetworkRequest.Builder()
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);

            connectivityManager.registerNetworkCallback(builder.build(), this.networkCallbacks);
        }
    }
}
