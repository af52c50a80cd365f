// Stand-in for the AWS Mobile Analytics SDK's MobileAnalyticsManager (analytics service, not
// served): one manager per app id, with a session client and an event client that keeps the
// recorded events in memory and logs them instead of sending them.
package com.amazonaws.mobileconnectors.amazonmobileanalytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MobileAnalyticsManager {

    private static final Map<String, MobileAnalyticsManager> INSTANCES = new HashMap<>();

    private final EventClient eventClient;
    private final SessionClient sessionClient;

    private MobileAnalyticsManager(String appId) {
        eventClient = new EventClient(appId);
        sessionClient = new SessionClient(appId);
    }

    /**
     * Returns the manager of appId, creating it on first use.
     * @throws InitializationException when the context, app id or identity pool id is missing.
     */
    public static synchronized MobileAnalyticsManager getOrCreateInstance(Context context, String appId,
                                                                          String identityPoolId)
            throws InitializationException {
        if (context == null || appId == null || appId.isEmpty() || identityPoolId == null || identityPoolId.isEmpty()) {
            throw new InitializationException("A context, an app id and an identity pool id are required");
        }
        MobileAnalyticsManager manager = INSTANCES.get(appId);
        if (manager == null) {
            manager = new MobileAnalyticsManager(appId);
            INSTANCES.put(appId, manager);
        }
        return manager;
    }

    public EventClient getEventClient() {
        return eventClient;
    }

    public SessionClient getSessionClient() {
        return sessionClient;
    }
}
