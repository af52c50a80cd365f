/*
 * Mirrors selected settings between the phone app and the watch app through the Wearable Data
 * Layer of Google Play services. Each side writes items under its own path prefix followed by the
 * setting key: "/wear" on a device with the watch feature and "/app" otherwise. Incoming items
 * under the device's own prefix are ignored. initialize must run before transferData because it
 * builds the GoogleApiClient and starts connecting; once connected, the non-watch side sends all
 * eligible settings through SettingsManager.synchronize. Received items are written key by key
 * into SettingsManager and announced on the default EventBus.
 */
package de.dorlator.wiesnapp.core.infrastructure;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;

import de.dorlator.wiesnapp.core.helper.DeviceHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WormholeManager implements DataApi.DataListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, ResultCallback<NodeApi.GetConnectedNodesResult> {
    // region Singleton

    private static WormholeManager mInstance = null;

    public static WormholeManager getInstance() {
        if (mInstance == null) {
            mInstance = new WormholeManager();
        }

        return mInstance;
    }

    // endregion


    // region Fields

    private GoogleApiClient googleApiClient;

    /**
     * initialized makes initialize run only once; hasFeatureWatch selects this device's path
     * prefix.
     */
    private boolean initialized;
    private boolean hasFeatureWatch;

    /**
     * Pending puts are kept so that synchronize can cancel them before sending again. Entries are
     * removed only by cancelOutstandingTransfers, so the list grows with each transfer until then.
     */
    private List<PendingResult<DataApi.DataItemResult>> outstandingTransfers = new ArrayList<>();


    private static final String DEVICE_PATH_APP = "app";
    private static final String DEVICE_PATH_WEAR = "wear";

    // endregion


    // region Initialization

    public void initialize(Context context) {
        // Later calls are ignored even with a different Context, so the first context stays bound
        // to the client.
        if (initialized) {
            return;
        }

        hasFeatureWatch = DeviceHelper.hasFeatureWatch(context);

        googleApiClient = new GoogleApiClient.Builder(context)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Wearable.API)
                .build();

        connect();

        initialized = true;

        Log.e("WormholeManager", "pathForDevice: " + getPathForDevice());
    }

    private String getPathForDevice() {
        // On a watch, "/" plus "wear" gives "/wear".
        String path = "/";

        path += (hasFeatureWatch ? DEVICE_PATH_WEAR : DEVICE_PATH_APP);

        return path;
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        Log.e("WormholeManager", "connected");

        // The data listener is registered only once the client reports a connection.
        Wearable.DataApi.addListener(googleApiClient, this);

        // The node lookup only logs whether a nearby node exists; its result is not stored.
        Wearable.NodeApi.getConnectedNodes(googleApiClient).setResultCallback(this);

        // Only the phone side sends its settings on connect; the watch side receives them.
        if (!hasFeatureWatch) {
            SettingsManager.getInstance().synchronize();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.e("WormholeManager", "failed: " + connectionResult);
    }

    @Override
    public void onDataChanged(DataEventBuffer dataEventBuffer) {
        handleIncomingUserInfo(dataEventBuffer);
    }

    @Override
    public void onResult(@NonNull NodeApi.GetConnectedNodesResult getConnectedNodesResult) {
        boolean watchAvailable = false;

        if (getConnectedNodesResult.getNodes() != null) {
            for (Node node : getConnectedNodesResult.getNodes()) {
                if (node.isNearby()) {
                    watchAvailable = true;
                    break;
                }
            }
        }

        Log.e("WormholeManager", "wearable connected: " + watchAvailable);
    }

    // endregion


    // region Connection handling

    private void connect() {
        // The guard prevents a second connection attempt while one is connected or in progress.
        if ((!googleApiClient.isConnected()) && (!googleApiClient.isConnecting())) {
            googleApiClient.connect();
        }
    }

    private void disconnect() {
        Wearable.DataApi.removeListener(googleApiClient, this);

        if (googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
    }

    // endregion


    // region Data transfer

    public void cancelOutstandingTransfers() {
        // cancel is requested on every pending put, and the list is cleared afterwards.
        for (PendingResult<DataApi.DataItemResult> result : outstandingTransfers) {
            result.cancel();
        }
        outstandingTransfers.clear();
    }

    public void transferData(String key, Object value) {
        // The path is the device prefix, a slash and the key, so each setting is its own data
        // item, and a later put to the same path replaces the earlier one.
        PutDataMapRequest putDataMapReq = PutDataMapRequest.create(getPathForDevice() + "/" + key);
        DataMap dataMap = putDataMapReq.getDataMap();

        // Only these three types are sent, the same ones updateFromReceivedData accepts on the
        // other side. Any other value, including null, throws.
        if (value instanceof String) {
            dataMap.putString(key, (String)value);
        } else if (value instanceof Long) {
            dataMap.putLong(key, (long)value);
        } else if (value instanceof Boolean) {
            dataMap.putBoolean(key, (boolean)value);
        } else {
            throw new IllegalArgumentException();
        }

        // setUrgent asks the Data Layer to deliver the item without its usual batching delay.
        PutDataRequest putDataReq = putDataMapReq.asPutDataRequest().setUrgent();
        outstandingTransfers.add(Wearable.DataApi.putDataItem(googleApiClient, putDataReq));
    }

    // endregion


    // region Data handling

    private void handleIncomingUserInfo(DataEventBuffer dataEvents) {
        for (DataEvent event : dataEvents) {
            DataItem item = event.getDataItem();

            // Skip items that this device sent itself
            if (item.getUri().getPath().startsWith(getPathForDevice())) {
                continue;
            }

            // Each map normally holds the single key written by transferData, but every key
            // present is applied.
            DataMap dataMap = DataMapItem.fromDataItem(item).getDataMap();

            for (String key : dataMap.keySet()) {
                Object data = dataMap.get(key);
                SettingsManager.getInstance().updateFromReceivedData(key, data);
                // The message is posted after the value is committed, including for keys
                // SettingsManager ignored, so subscribers can read the current setting.
                EventBus.getDefault().post(new WormholeManagerReceivedDataMessageEvent(key));
            }
        }
    }

    // endregion
}
