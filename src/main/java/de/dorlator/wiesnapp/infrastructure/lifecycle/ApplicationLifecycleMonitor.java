/*
 * Counts started activities to tell foreground from background, and posts lifecycle events on the
 * event bus when that count crosses zero. The launch phase ends only when MainActivity first
 * starts, which posts the finished-launching event. Until then no foreground event is posted, even
 * when the count returns from zero.
 */
package de.dorlator.wiesnapp.infrastructure.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import de.dorlator.wiesnapp.main.MainActivity;

import org.greenrobot.eventbus.EventBus;

public class ApplicationLifecycleMonitor implements Application.ActivityLifecycleCallbacks {

    private static ApplicationLifecycleMonitor mInstance = null;

    /**
     * Incremented on each start and decremented on each stop; zero means no activity is visible.
     */
    private int numberOfStartedActivities;
    private boolean isLaunchingInitially = true;

    public static ApplicationLifecycleMonitor getInstance() {
        if (mInstance == null) {
            mInstance = new ApplicationLifecycleMonitor();
        }
        return (mInstance);
    }

    /**
     * Derived from the counter alone, so it reads BACKGROUND before any activity has started.
     */
    public ApplicationState getApplicationState() {

        ApplicationState state = ApplicationState.BACKGROUND;
        if (this.numberOfStartedActivities > 0) {
            state = ApplicationState.FOREGROUND;
        }
        return(state);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

        // The counter still holds its value from before this activity, so 0 here marks a return
        // from the background.
        if (this.isLaunchingInitially  == false && this.numberOfStartedActivities == 0) {
            EventBus.getDefault().post(new ApplicationWillEnterForegroundMessageEvent());
        }

        // Activities that start before MainActivity do not end the launch phase.
        if (this.isLaunchingInitially && activity instanceof MainActivity) {

            this.isLaunchingInitially = false;
            EventBus.getDefault().post(new ApplicationDidFinishLaunchingMessageEvent());
        }

        this.numberOfStartedActivities++;
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

        // Reaching 0 means the last started activity has just stopped.
        this.numberOfStartedActivities--;
        if (this.numberOfStartedActivities == 0) {
            EventBus.getDefault().post(new ApplicationDidEnterBackgroundMessageEvent());
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
