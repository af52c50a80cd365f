/*
 * Shows a splash screen while services are initialised in the background, then opens MainActivity
 * no sooner than 1500 ms after onCreate. When location services are not enabled and the request
 * layout has not been shown before, the layout asks for the location permission, and the move
 * waits for the permission result instead. Both paths wait on initializationTask, then run
 * LocationManager's initialisation and continueToMainActivity. A data sync through the application
 * is chained after the first continuation on either path.
 */
package de.dorlator.wiesnapp.main;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import bolts.Continuation;
import bolts.Task;
import bolts.TaskCompletionSource;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.application.AnalyticsActivity;
import de.dorlator.wiesnapp.application.WiesnApplication;
import de.dorlator.wiesnapp.core.infrastructure.DataManager;
import de.dorlator.wiesnapp.core.infrastructure.SettingsManager;
import de.dorlator.wiesnapp.core.infrastructure.WormholeManager;
import de.dorlator.wiesnapp.infrastructure.DataSyncResult;
import de.dorlator.wiesnapp.infrastructure.aws.AWSDynamoDBManager;
import de.dorlator.wiesnapp.infrastructure.location.LocationManager;

import java.util.Date;
import java.util.List;

public class SplashActivity extends AnalyticsActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    private static final long MINIMUM_SPLASH_SCREEN_DURATION_IN_MILLISECONDS = 1500;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.request_location_permission_layout)
    LinearLayout requestLocationPermissionLayout;

    /**
     * Set in onCreate before initialisation starts; continueToMainActivity measures the elapsed
     * time from it.
     */
    private Date startDate;

    /**
     * The background initialisation, which the permission answer waits for as well.
     */
    private Task<Void> initializationTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setTitle("");

        // Final so the continuation below can read it; it is computed once, when the activity is
        // created.
        final boolean permissionRequestDisplayed = !LocationManager.getLocationServicesEnabled(this) &&
                !SettingsManager.getInstance().isLocationServicesPermissionRequestDisplayed();
        requestLocationPermissionLayout.setVisibility(permissionRequestDisplayed ? View.VISIBLE : View.GONE);
        startDate = new Date();

        initializationTask = initializeServices();
        // The source task is completed in onPostExecute on the main thread, once all three
        // managers have initialised.
        initializationTask
                .continueWith(new Continuation<Void, Void>() {
                    @Override
                    public Void then(Task<Void> task) throws Exception {
                        // While the request layout is shown, moving on is left to
                        // onRequestPermissionsResult.
                        if (!permissionRequestDisplayed) {
                            initializeServicesAfterPermissionRequests();
                            continueToMainActivity();
                        }

                        return null;
                    }
                })
                .continueWithTask(new Continuation<Void, Task<List<DataSyncResult>>>() {
                    @Override
                    public Task<List<DataSyncResult>> then(Task<Void> task) throws Exception {
                        // Starts the data sync whether or not the step before it moved on; its
                        // result is not used here.
                        return WiesnApplication.getInstance().syncDataServices();
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The splash stays open unless LocationManager reports that it handled this result. It
        // moves on once the background initialisation has finished, too.
        if (LocationManager.handleRequestPermissionsResult(requestCode, permissions, grantResults)) {
            // If initialisation has already finished, this continuation runs right away on the
            // main thread; otherwise it runs when initialisation finishes.
            initializationTask.continueWith(new Continuation<Void, Void>() {
                @Override
                public Void then(Task<Void> task) throws Exception {
                    initializeServicesAfterPermissionRequests();
                    continueToMainActivity();
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }
    }

    @OnClick(R.id.request_location_permission_button)
    void requestLocationPermissionButtonClicked() {
        LocationManager.requestPermissions(this);
        // Once this flag is stored, later launches no longer show the request layout.
        SettingsManager.getInstance().setLocationServicesPermissionRequestDisplayed(true);
    }

    /**
     * Initializes needed services.
     *
     * @return Task instance to track execution of initialization.
     */
    private Task<Void> initializeServices() {
        // Turns the AsyncTask into a Bolts Task that other steps can wait on; trySetResult does
        // not throw if the task has already completed.
        final TaskCompletionSource<Void> taskCompletionSource = new TaskCompletionSource<>();

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                Context context = SplashActivity.this;

                DataManager.getInstance().initialize(context);
                WormholeManager.getInstance().initialize(context);
                AWSDynamoDBManager.getInstance().initialize(context);

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                taskCompletionSource.trySetResult(null);
            }
        }.execute();

        return taskCompletionSource.getTask();
    }

    /**
     * Initializes needed services after permission requests (if necessary).
     */
    private void initializeServicesAfterPermissionRequests() {
        LocationManager.getInstance().initialize(this);
    }

    /**
     * Continues to MainActivity.
     */
    private void continueToMainActivity() {
        final Intent intent = new Intent(this, MainActivity.class);

        View rootView = getWindow().getDecorView().getRootView();
        // Half the screen's width and height in pixels gives its centre, the starting point of the
        // reveal.
        int centerX = getResources().getDisplayMetrics().widthPixels / 2;
        int centerY = getResources().getDisplayMetrics().heightPixels / 2;
        // The reveal grows from a zero-sized rectangle at the screen centre until it fills the
        // window.
        final ActivityOptionsCompat options = ActivityOptionsCompat.makeClipRevealAnimation(rootView, centerX, centerY, 0, 0);

        long durationInMilliseconds = new Date().getTime() - startDate.getTime();
        // For example, a setup taking 400 ms leaves 1100 ms to wait, and 1500 ms or more leaves no
        // wait. The wait is a delayed post, so the main thread keeps drawing meanwhile.
        long restingDurationInMilliseconds = MINIMUM_SPLASH_SCREEN_DURATION_IN_MILLISECONDS - durationInMilliseconds;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(intent, options.toBundle());
                // Finishing removes the splash from the back stack, so pressing back in
                // MainActivity does not return to it.
                finish();
            }
        }, Math.max(restingDurationInMilliseconds, 0));
    }
}
