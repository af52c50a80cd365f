// Stand-in for Crashlytics' com.crashlytics.android.core.CrashlyticsCore (crash reporting service,
// not served). Instead of sending reports it logs an uncaught exception and leaves a marker file in
// the app's files folder; on the next start it finds the marker and tells its listener.
package com.crashlytics.android.core;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class CrashlyticsCore {

    private static final String TAG = "CrashlyticsCore";
    private static final String CRASH_MARKER = "crashlytics-crash-marker";

    /** The core whose marker an uncaught exception writes; the handler is installed only once. */
    private static volatile CrashlyticsCore current;

    private final CrashlyticsListener listener;
    private File crashMarker;

    private CrashlyticsCore(CrashlyticsListener listener) {
        this.listener = listener;
    }

    /**
     * Reports a crash of the previous run to the listener, then watches this run for one. Called
     * by the Crashlytics kit when Fabric starts it.
     */
    public void start(Context context) {
        crashMarker = new File(context.getFilesDir(), CRASH_MARKER);
        if (crashMarker.exists()) {
            crashMarker.delete();
            if (listener != null) {
                listener.crashlyticsDidDetectCrashDuringPreviousExecution();
            }
        }

        synchronized (CrashlyticsCore.class) {
            if (current == null) {
                final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
                Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(Thread thread, Throwable throwable) {
                        current.recordCrash(thread, throwable);
                        if (previous != null) {
                            previous.uncaughtException(thread, throwable);
                        }
                    }
                });
            }
            current = this;
        }
    }

    private void recordCrash(Thread thread, Throwable throwable) {
        Log.e(TAG, "Uncaught exception in thread " + thread.getName(), throwable);
        try {
            crashMarker.getParentFile().mkdirs();
            crashMarker.createNewFile();
        } catch (IOException e) {
            Log.e(TAG, "Could not write the crash marker", e);
        }
    }

    public static class Builder {

        private CrashlyticsListener listener;

        public Builder listener(CrashlyticsListener listener) {
            this.listener = listener;
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore(listener);
        }
    }
}
