// Stand-in for Crashlytics' com.crashlytics.android.answers.Answers (usage analytics kit of the
// crash reporting service, not served): the app records no Answers events, so starting it only logs.
package com.crashlytics.android.answers;

import android.content.Context;
import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Answers extends Kit {

    @Override
    protected void onStart(Context context) {
        Log.i("Answers", "Answers started for " + context.getPackageName());
    }
}
