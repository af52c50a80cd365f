// Stand-in for Crashlytics' com.crashlytics.android.core.CrashlyticsListener (crash reporting
// service, not served): told on start when the previous run ended in an uncaught exception.
package com.crashlytics.android.core;

public interface CrashlyticsListener {

    void crashlyticsDidDetectCrashDuringPreviousExecution();
}
