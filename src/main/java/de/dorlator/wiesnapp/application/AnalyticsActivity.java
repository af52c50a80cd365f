package de.dorlator.wiesnapp.application;

import android.support.v7.app.AppCompatActivity;

import de.dorlator.wiesnapp.infrastructure.aws.AWSMobileAnalyticsManager;

/**
 * Base of every screen: while one of the app's screens is in front the analytics session runs.
 * The session is paused by WiesnApplication when the app goes to the background, not on each
 * screen change, so moving between screens stays one session.
 */
public class AnalyticsActivity extends AppCompatActivity {

    @Override
    protected void onResume() {
        super.onResume();

        // Covers the screens shown before the launch event (the splash) and a process restored
        // straight into an inner screen; resuming a running session changes nothing.
        AWSMobileAnalyticsManager.getInstance().resumeSession();
    }
}
