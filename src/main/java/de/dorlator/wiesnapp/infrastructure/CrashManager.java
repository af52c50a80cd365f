package de.dorlator.wiesnapp.infrastructure;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.core.CrashlyticsCore;
import com.crashlytics.android.core.CrashlyticsListener;

import io.fabric.sdk.android.Fabric;

/**
 * Registers and initializes crash and analytics tracking tools.
 */
public class CrashManager implements CrashlyticsListener {

    // Class properties
    private static CrashManager mInstance = null;

    // Private Members
    private boolean crashedInLastSession = false;


    // Constructors

    public CrashManager() {

    }

    public static CrashManager getInstance() {
        if (mInstance == null) {
            mInstance = new CrashManager();
        }

        return mInstance;
    }




    // Initialization

    /**
     * Initializes the crash manager. Has to be called on initialization of the application.
     * @param context Context of application.
     */
    public void initialize(Context context) {
        // Registering this listener lets Crashlytics report a previous crash into
        // crashedInLastSession.
        CrashlyticsCore core = new CrashlyticsCore.Builder().listener(this).build();

        // Set up Crashlytics
        Fabric.with(context, new Crashlytics.Builder().core(core).build(), new Answers());
    }




    // Getter

    /**
     * True if app crashed without handling in last session.
     * @return Boolean value if crash happened in last session.
     */
    public boolean isCrashedInLastSession() {
        // Stays false until Crashlytics calls back, so reading it before initialize always gives
        // false.
        return crashedInLastSession;
    }




    // CrashlyticsListener implementation

    @Override
    public void crashlyticsDidDetectCrashDuringPreviousExecution() {
        // PlayStoreRatingManager reads this flag and shows no rating prompt after a crashed
        // session.
        this.crashedInLastSession = true;
    }

}
