package de.dorlator.wiesnapp.helper;

/**
 * Tells whether the app is driven by UI tests on a device (Espresso), for which LocationManager
 * answers a fixed location.
 */
public final class TestHelper {

    private TestHelper() {
    }

    /**
     * @return True when Espresso is on the class path, as in a device's instrumentation tests.
     */
    public static boolean isRunningTest() {
        try {
            Class.forName("android.support.test.espresso.Espresso");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
