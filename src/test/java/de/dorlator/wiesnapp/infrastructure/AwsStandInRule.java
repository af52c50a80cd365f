package de.dorlator.wiesnapp.infrastructure;

import android.app.Application;
import android.os.Looper;

import bolts.Task;

import de.dorlator.wiesnapp.HostNetwork;
import de.dorlator.wiesnapp.infrastructure.aws.AWSDynamoDBManager;

import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import stubs.aws.AwsStandIn;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the AWS syncs need, as on a device after the start: the AWS stand-in running, the host's
 * network announced and AWSDynamoDBManager initialised (as SplashActivity does). Stops the
 * stand-in afterwards.
 */
public class AwsStandInRule extends ExternalResource {

    @Override
    protected void before() throws Throwable {
        AwsStandIn.start();
        Application application = RuntimeEnvironment.getApplication();
        HostNetwork.connect(application);
        AWSDynamoDBManager.getInstance().initialize(application);
    }

    @Override
    protected void after() {
        AwsStandIn.stop();
    }

    /**
     * Runs the main looper (where the AWS results arrive) until the condition holds.
     */
    public static void awaitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    public static <T> T await(Task<T> task) {
        awaitUntil(task::isCompleted);
        return task.getResult();
    }
}
