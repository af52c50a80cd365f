package de.dorlator.wiesnapp.application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.soloader.SoLoader;
import com.google.android.gms.common.GoogleApiAvailability;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's application in the test host: Robolectric uses this class (Test + the manifest's
 * application class, same package) instead of WiesnApplication. Fresco's native libraries do not
 * exist on the host, so SoLoader runs in test mode before the app initialises Fresco, and Fresco is
 * then set up again with Java memory and no native code.
 *
 * On a device every run starts in a new process. Robolectric creates a new application for every
 * test but keeps static state, so the app's singletons and the default EventBus (with the
 * subscribers of the previous test) are dropped first, as the end of a process would.
 */
public class TestWiesnApplication extends WiesnApplication {

    private static final String[] SINGLETONS = {
            "de.dorlator.wiesnapp.core.infrastructure.AlcoholLevelCalculationManager",
            "de.dorlator.wiesnapp.core.infrastructure.BringMeHomeManager",
            "de.dorlator.wiesnapp.core.infrastructure.DataManager",
            "de.dorlator.wiesnapp.core.infrastructure.SettingsManager",
            "de.dorlator.wiesnapp.core.infrastructure.WormholeManager",
            "de.dorlator.wiesnapp.infrastructure.AfterWiesnManager",
            "de.dorlator.wiesnapp.infrastructure.CrashManager",
            "de.dorlator.wiesnapp.infrastructure.PlayStoreRatingManager",
            "de.dorlator.wiesnapp.infrastructure.WeatherManager",
            "de.dorlator.wiesnapp.infrastructure.aws.AWSDynamoDBManager",
            "de.dorlator.wiesnapp.infrastructure.aws.AWSMobileAnalyticsManager",
            "de.dorlator.wiesnapp.infrastructure.lifecycle.ApplicationLifecycleManager",
            "de.dorlator.wiesnapp.infrastructure.lifecycle.ApplicationLifecycleMonitor",
            "de.dorlator.wiesnapp.infrastructure.location.LocationManager",
            "de.dorlator.wiesnapp.infrastructure.reachability.ReachabilityMonitor",
    };

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();

        try {
            for (String className : SINGLETONS) {
                clearStaticField(Class.forName(className), "mInstance");
            }
            clearStaticField(EventBus.class, "defaultInstance");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }

        super.onCreate();

        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true)
                .build());

        // Play services reads the app's meta-data once per run and keeps what it read. Reading it
        // here, in a live test, keeps a connection attempt that outlives its test from keeping a
        // failed read for the tests after it.
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
    }

    private static void clearStaticField(Class<?> clazz, String name) throws ReflectiveOperationException {
        Field field = clazz.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
