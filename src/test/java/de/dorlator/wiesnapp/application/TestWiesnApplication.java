package de.dorlator.wiesnapp.application;

import com.facebook.soloader.SoLoader;

import de.dorlator.wiesnapp.infrastructure.lifecycle.ApplicationLifecycleMonitor;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's application in the test host: Robolectric uses this class (Test + the manifest's
 * application class, same package) instead of WiesnApplication. Fresco's native libraries do not
 * exist on the host, so SoLoader runs in test mode before the app initialises Fresco.
 *
 * Robolectric creates a new application for every test but keeps static state, so what belonged
 * to the previous test's application is dropped first, as the end of its process would: its
 * EventBus subscription and its lifecycle monitor (which still counts that test's activities).
 */
public class TestWiesnApplication extends WiesnApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();

        WiesnApplication previous = WiesnApplication.getInstance();
        if (previous != null && EventBus.getDefault().isRegistered(previous)) {
            EventBus.getDefault().unregister(previous);
        }
        try {
            Field monitor = ApplicationLifecycleMonitor.class.getDeclaredField("mInstance");
            monitor.setAccessible(true);
            monitor.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }

        super.onCreate();
    }
}
