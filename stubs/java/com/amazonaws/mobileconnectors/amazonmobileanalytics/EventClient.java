// Stand-in for the AWS Mobile Analytics SDK's EventClient (analytics service, not served): creates
// events and keeps the recorded ones in memory; submitting logs the ones not yet submitted.
package com.amazonaws.mobileconnectors.amazonmobileanalytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EventClient {

    private static final String TAG = "MobileAnalytics";

    private final String appId;
    private final List<AnalyticsEvent> recordedEvents = new ArrayList<>();
    private int submittedCount = 0;

    EventClient(String appId) {
        this.appId = appId;
    }

    public AnalyticsEvent createEvent(String eventType) {
        return new AnalyticsEvent(eventType);
    }

    public synchronized void recordEvent(AnalyticsEvent event) {
        recordedEvents.add(event);
        Log.i(TAG, "Recorded " + event);
    }

    /**
     * Logs the events recorded since the last submit. There is no service to send them to.
     */
    public synchronized void submitEvents() {
        Log.i(TAG, "Submitting " + (recordedEvents.size() - submittedCount) + " events of app " + appId);
        submittedCount = recordedEvents.size();
    }

    /**
     * All events recorded so far, oldest first.
     */
    public synchronized List<AnalyticsEvent> getRecordedEvents() {
        return Collections.unmodifiableList(new ArrayList<>(recordedEvents));
    }
}
