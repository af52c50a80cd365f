package de.dorlator.wiesnapp.application;

import com.facebook.drawee.backends.pipeline.Fresco;

import bolts.Task;

import de.dorlator.wiesnapp.core.application.CoreApplication;
import de.dorlator.wiesnapp.infrastructure.AfterWiesnManager;
import de.dorlator.wiesnapp.infrastructure.CrashManager;
import de.dorlator.wiesnapp.infrastructure.DataSyncResult;
import de.dorlator.wiesnapp.infrastructure.PlayStoreRatingManager;
import de.dorlator.wiesnapp.infrastructure.WeatherManager;
import de.dorlator.wiesnapp.infrastructure.aws.AWSMobileAnalyticsManager;
import de.dorlator.wiesnapp.infrastructure.lifecycle.ApplicationDidEnterBackgroundMessageEvent;
import de.dorlator.wiesnapp.infrastructure.lifecycle.ApplicationDidFinishLaunchingMessageEvent;
import de.dorlator.wiesnapp.infrastructure.lifecycle.ApplicationLifecycleManager;
import de.dorlator.wiesnapp.infrastructure.lifecycle.ApplicationLifecycleMonitor;
import de.dorlator.wiesnapp.infrastructure.lifecycle.ApplicationWillEnterForegroundMessageEvent;
import de.dorlator.wiesnapp.infrastructure.reachability.ReachabilityMonitor;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The app's application. Starts the services that run for the whole process (image pipeline,
 * crash reporting, analytics, reachability, lifecycle monitoring, launch counting and the rating
 * prompt) and turns the lifecycle events into launch counting and the analytics session. Data,
 * watch, AWS and location services are initialised by SplashActivity.
 */
public class WiesnApplication extends CoreApplication {

    private static WiesnApplication mInstance = null;

    public static WiesnApplication getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mInstance = this;

        Fresco.initialize(this);
        CrashManager.getInstance().initialize(this);
        // Analytics first: the lifecycle manager reports a new build through it.
        AWSMobileAnalyticsManager.getInstance().initialize(this);
        ReachabilityMonitor.getInstance().initialize();

        registerActivityLifecycleCallbacks(ApplicationLifecycleMonitor.getInstance());
        ApplicationLifecycleManager.getInstance().initialize();
        PlayStoreRatingManager.getInstance().initialize();

        EventBus.getDefault().register(this);
    }

    // region Data synchronisation

    /**
     * Synchronises the weather forecasts and the after-Wiesn metadata with AWS, both at once.
     *
     * @return Task that finishes when both syncs have finished, with their results in this order.
     */
    public Task<List<DataSyncResult>> syncDataServices() {
        List<Task<DataSyncResult>> tasks = new ArrayList<>();
        tasks.add(WeatherManager.getInstance().syncForecasts());
        tasks.add(AfterWiesnManager.getInstance().syncAfterWiesnMetaData());

        return Task.whenAllResult(tasks);
    }

    // endregion

    // region Lifecycle events

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApplicationDidFinishLaunching(ApplicationDidFinishLaunchingMessageEvent event) {
        handleApplicationDidBecomeActive();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApplicationWillEnterForeground(ApplicationWillEnterForegroundMessageEvent event) {
        handleApplicationDidBecomeActive();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApplicationDidEnterBackground(ApplicationDidEnterBackgroundMessageEvent event) {
        AWSMobileAnalyticsManager.getInstance().pauseSession();
    }

    /**
     * A launch and every return to the foreground count as one activation: the launch count rises
     * before the rating prompt checks it.
     */
    private void handleApplicationDidBecomeActive() {
        AWSMobileAnalyticsManager.getInstance().resumeSession();
        ApplicationLifecycleManager.getInstance().handleApplicationDidBecomeActive();
        PlayStoreRatingManager.getInstance().handleApplicationDidBecomeActive();
    }

    // endregion
}
