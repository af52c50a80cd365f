package de.dorlator.wiesnapp.helper;

import android.os.Build;

/**
 * Tells whether the app runs in its test host (Robolectric) rather than on a device.
 */
public final class TestHelper {

    private TestHelper() {
    }

    /**
     * @return True under Robolectric, whose build fingerprint is "robolectric".
     */
    public static boolean isRunningTest() {
        return "robolectric".equals(Build.FINGERPRINT);
    }
}
