// Stand-in for Fabric's io.fabric.sdk.android.Fabric (crash reporting service, not served): starts
// the kits handed to it.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

/**
 * The app calls with once, from its Application's onCreate.
 */
public class Fabric {

    private static final String TAG = "Fabric";

    private Fabric() {
    }

    public static Fabric with(Context context, Kit... kits) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        for (Kit kit : kits) {
            kit.onStart(appContext);
            Log.i(TAG, "Started " + kit.getClass().getSimpleName());
        }
        return new Fabric();
    }
}
