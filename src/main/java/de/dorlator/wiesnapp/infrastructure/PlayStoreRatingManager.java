/*
 * Decides when to ask the user for a Play Store rating, using a date threshold and a launch-count
 * threshold stored in SettingsManager. initialize seeds the first thresholds once.
 * handleApplicationDidBecomeActive shows the prompt when both thresholds are reached, the user has
 * not declined and no crash was detected in the previous session, then pushes both thresholds
 * forward. Visibility changes go through updateShowRatingView, which stores the flag and posts an
 * event on the default EventBus.
 */
package de.dorlator.wiesnapp.infrastructure;

import de.dorlator.wiesnapp.core.infrastructure.SettingsManager;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * Manages everything related to Google Play Store rating requests.
 */
public class PlayStoreRatingManager {

    // Class properties

    private static PlayStoreRatingManager mInstance = null;

    /**
     * The first prompt comes no earlier than 3 days after seeding and no earlier than launch count
     * 5.
     */
    private final int INITIAL_DAYS_UNTIL_PROMPT = 3;
    private final int INITIAL_USES_UNTIL_PROMPT = 5;
    /**
     * Each prompt adds 3 days and 10 launches to the thresholds; a prompt shown at launch 7 means
     * the next needs launch 17.
     */
    private final int DAYS_UNTIL_PROMPT = 3;
    private final int USES_UNTIL_PROMPT = 10;
    private boolean showRatingView = false;




    // Constructors

    public PlayStoreRatingManager() {
    }

    public static PlayStoreRatingManager getInstance() {
        if (mInstance == null) {
            mInstance = new PlayStoreRatingManager();
        }

        return mInstance;
    }




    // Initialization

    public void initialize() {
        // Runs only when no date is stored, so later calls keep the existing thresholds.
        if (SettingsManager.getInstance().getAppStoreRatingEarliestDate() == null) {
            // The day product is computed in int: 3 days is 259,200,000 ms, and spans above 24
            // days would not fit.
            SettingsManager.getInstance().setAppStoreRatingEarliestDate(new Date(new Date().getTime() + INITIAL_DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000));
            SettingsManager.getInstance().setAppStoreRatingMinimumLaunchCount(INITIAL_USES_UNTIL_PROMPT);
        }
    }




    // State handling

    public void handleApplicationDidBecomeActive() {
        // Check if user has declined before
        if (!SettingsManager.getInstance().isAppStoreRatingDeclined()) {
            boolean isLaterInFuture = false;
            Date validDate = SettingsManager.getInstance().getAppStoreRatingEarliestDate();

            // A null date counts as already reached.
            if (validDate != null && validDate.after(new Date())) {
                isLaterInFuture = true;
            }

            if (!isLaterInFuture) {
                if (SettingsManager.getInstance().getApplicationLaunchCount() >= SettingsManager.getInstance().getAppStoreRatingMinimumLaunchCount()) {
                    if (CrashManager.getInstance().isCrashedInLastSession() == false) {
                        this.updateShowRatingView(true);

                        SettingsManager.getInstance().setAppStoreRatingEarliestDate(new Date(new Date().getTime() + DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000));
                        SettingsManager.getInstance().setAppStoreRatingMinimumLaunchCount(SettingsManager.getInstance().getApplicationLaunchCount() + USES_UNTIL_PROMPT);
                    }
                }
            }
        }
    }

    public boolean getShowRatingView() {
        return this.showRatingView;
    }

    /**
     * A decline is stored and blocks every later check. A plain dismiss only hides the view and
     * keeps the advanced thresholds.
     */
    public void notifyRatingViewDismissed(boolean declined) {
        this.updateShowRatingView(false);

        if (declined) {
            SettingsManager.getInstance().setAppStoreRatingDeclined(true);
        }
    }

    private void updateShowRatingView(boolean showRatingView) {
        this.showRatingView = showRatingView;

        EventBus.getDefault().post(new PlayStoreRatingStatusChangedMessageEvent(showRatingView));
    }

}
