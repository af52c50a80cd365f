/*
 * Resets per-build settings and sends an install event whenever the running build differs from the
 * last build stored in settings. initialize() compares the build number with the stored value. On
 * a mismatch, handleUnknownVersionNumber() clears the launch count and the rating flag, stores the
 * build and its install date, then sends an analytics event. handleApplicationDidBecomeActive()
 * counts launches in the same settings, so the count restarts with each new build.
 */
package de.dorlator.wiesnapp.infrastructure.lifecycle;

import de.dorlator.wiesnapp.core.infrastructure.SettingsManager;
import de.dorlator.wiesnapp.infrastructure.aws.AWSEventAttributeKey;
import de.dorlator.wiesnapp.infrastructure.aws.AWSEventType;
import de.dorlator.wiesnapp.infrastructure.aws.AWSMobileAnalyticsManager;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ApplicationLifecycleManager {

    private static ApplicationLifecycleManager mInstance = null;

    public static ApplicationLifecycleManager getInstance() {
        if (mInstance == null) {
            mInstance = new ApplicationLifecycleManager();
        }
        return (mInstance);
    }

    public ApplicationLifecycleManager() {
    }

    public void initialize() {

        // The tracking below is skipped only when the build number is 1.
        int buildNumber = 137;
        if (buildNumber != 1) {

            int lastKnownBuildNumber = SettingsManager.getInstance().getLastKnownBuildNumber();
            boolean unknownVersion = true;
            // A stored 0 is treated as no build seen yet. For example, a stored 136 or 0 against
            // 137 leads to a reset, while a stored 137 does not.
            if (lastKnownBuildNumber != 0) {
                if (lastKnownBuildNumber == buildNumber) {
                    unknownVersion = false;
                }
            }

            if (unknownVersion) {
                handleUnknownVersionNumber(buildNumber);
            }
        }
    }

    /**
     * Each new build resets this count to 0, so it counts activations of the current build only.
     */
    public void handleApplicationDidBecomeActive() {

        SettingsManager.getInstance().setApplicationLaunchCount(SettingsManager.getInstance().getApplicationLaunchCount() + 1);
    }

    private void handleUnknownVersionNumber(int buildNumber) {

        SettingsManager.getInstance().setApplicationLaunchCount(0);
        SettingsManager.getInstance().setLastKnownBuildNumber(buildNumber);
        SettingsManager.getInstance().setBuildNumberInstallationDate(new Date());
        SettingsManager.getInstance().setAppStoreRatingDeclined(false);

        String versionNumber = "3.5";

        Map<AWSEventAttributeKey, String> attributes = new HashMap<>();
        // Builds the full version string, e.g. "3.5" and 137 give "3.5.137".
        attributes.put(AWSEventAttributeKey.APP_VERSION, String.format(Locale.getDefault(), "%s.%s", versionNumber, buildNumber));
        AWSMobileAnalyticsManager.getInstance().trackEvent(AWSEventType.APP_VERSION_INSTALLED, attributes);
    }
}
