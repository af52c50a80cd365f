package de.dorlator.wiesnapp.application;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.app.SharedElementCallback;
import android.view.MenuItem;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's screens after the splash. Screens that subscribe to the EventBus in onCreate
 * are unsubscribed here when they are destroyed.
 */
public class BaseActivity extends AnalyticsActivity {

    /**
     * True while the activity is paused but still visible (partly covered, e.g. by a system
     * dialog such as the permission request). The resume that ends such an interruption does not
     * call onResumeWithoutInterruption.
     */
    private boolean interrupted = false;

    @Override
    protected void onResume() {
        super.onResume();

        boolean wasInterrupted = interrupted;
        interrupted = false;

        if (!wasInterrupted) {
            onResumeWithoutInterruption();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Stays true only if onStop does not follow, i.e. the activity remained visible.
        interrupted = !isFinishing();
    }

    @Override
    protected void onStop() {
        super.onStop();

        interrupted = false;
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    /**
     * The up button, where a screen shows it, goes back to the screen that opened it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Called on every resume except the one that ends an interruption during which the activity
     * stayed visible: on the first showing and whenever it comes back after being hidden.
     */
    protected void onResumeWithoutInterruption() {
    }

    /**
     * Fresco's drawee views leave their images hidden after returning from a shared element
     * transition; the exit callback shows them again once the transition has ended.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void applyPatchForFrescoTransitions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setExitSharedElementCallback(new SharedElementCallback() {
                @Override
                public void onSharedElementEnd(List<String> sharedElementNames, List<View> sharedElements, List<View> sharedElementSnapshots) {
                    super.onSharedElementEnd(sharedElementNames, sharedElements, sharedElementSnapshots);

                    for (View view : sharedElements) {
                        if (view instanceof SimpleDraweeView) {
                            view.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
    }
}
