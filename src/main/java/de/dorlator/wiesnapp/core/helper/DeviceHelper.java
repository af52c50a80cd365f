package de.dorlator.wiesnapp.core.helper;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Answers questions about the device the app runs on.
 */
public final class DeviceHelper {

    private DeviceHelper() {
    }

    /**
     * @return Whether the device is a watch (the app then talks to the phone, not to a watch).
     */
    public static boolean hasFeatureWatch(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WATCH);
    }
}
