// Stand-in for the AWS Mobile Analytics SDK's SessionClient (analytics service, not served): logs the
// session's pauses and resumes.
package com.amazonaws.mobileconnectors.amazonmobileanalytics;

import android.util.Log;

public class SessionClient {

    private static final String TAG = "MobileAnalytics";

    private final String appId;

    SessionClient(String appId) {
        this.appId = appId;
    }

    public void pauseSession() {
        Log.i(TAG, "Session of app " + appId + " paused");
    }

    public void resumeSession() {
        Log.i(TAG, "Session of app " + appId + " resumed");
    }
}
