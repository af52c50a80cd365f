package de.dorlator.wiesnapp.core.application;

import android.app.Application;

/**
 * Base application of the app. It keeps the running instance so that code without a Context
 * (settings, models) can reach the application context.
 */
public class CoreApplication extends Application {

    private static CoreApplication mInstance = null;

    public static CoreApplication getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mInstance = this;
    }
}
