/*
 * Displays an image loaded from a fixed URI and reloaded every 60 seconds, with double-tap zoom. A
 * single-thread scheduler runs RefreshLivecamImageTask, which moves onto the UI thread, evicts the
 * URI from Fresco's cache and sets a new controller. The shared controllerListener then switches
 * between the image, the progress bar and the error text. The current frame is copied into a
 * bitmap and used as the placeholder, so the view keeps a picture between loads. The scheduler is
 * shut down in onStop and replaced in onRestart, and the layout switches between a black
 * full-screen landscape view and a portrait view with a toolbar.
 */
package de.dorlator.wiesnapp.service.content.livecam.activities;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ProgressBarDrawable;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RootDrawable;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.zoomable.DoubleTapGestureListener;
import com.facebook.drawee.zoomable.ZoomableDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.image.ImageInfo;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.application.BaseActivity;
import de.dorlator.wiesnapp.core.helper.DeprecationHelper;
import de.dorlator.wiesnapp.infrastructure.aws.AWSEventType;
import de.dorlator.wiesnapp.infrastructure.aws.AWSMobileAnalyticsManager;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class LivecamActivity extends BaseActivity {

    @BindView(R.id.container)
    LinearLayout container;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.livecam_image_view)
    ZoomableDraweeView imageView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.errorTextView)
    TextView errorTextView;

    /**
     * One worker thread, so scheduled refresh runs never overlap one another.
     */
    private ScheduledThreadPoolExecutor threadPoolExecutor = new ScheduledThreadPoolExecutor(1);

    /**
     * Created once in onCreate and attached to every controller built on refresh, so every load's
     * success or failure updates the same three views.
     */
    private BaseControllerListener<ImageInfo> controllerListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_livecam);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.livecam_title));
        // Must come after ButterKnife.bind, since it changes container and toolbar.
        updateViewForCurrentOrientation();

        initializeLivecamImageView();
        initializeControllerListener();

        // An initial delay of 0 loads the first image at once; after that, a run starts every 60
        // seconds.
        threadPoolExecutor.scheduleAtFixedRate(new RefreshLivecamImageTask(), 0L, 60L, TimeUnit.SECONDS);
        AWSMobileAnalyticsManager.getInstance().trackEvent(AWSEventType.OPEN_LIVECAM);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops further refreshes once the activity is hidden; a shut-down executor accepts no new
        // tasks, so onRestart schedules on a new one.
        threadPoolExecutor.shutdownNow();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Fires immediately on the new executor, so returning to the screen shows a fresh image at
        // once.
        threadPoolExecutor = new ScheduledThreadPoolExecutor(1);
        threadPoolExecutor.scheduleAtFixedRate(new RefreshLivecamImageTask(), 0L, 60L, TimeUnit.SECONDS);
    }

    private void initializeLivecamImageView() {
        imageView.setAllowTouchInterceptionWhileZoomed(true);
        imageView.setIsLongpressEnabled(false);
        imageView.setTapListener(new DoubleTapGestureListener(imageView));

        ProgressBarDrawable progressBarDrawable = new ProgressBarDrawable();
        progressBarDrawable.setBarWidth(5);
        progressBarDrawable.setColor(DeprecationHelper.getColor(imageView.getContext(), R.color.colorAccent));
        imageView.getHierarchy().setProgressBarImage(progressBarDrawable);
        imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
    }

    private void initializeControllerListener() {
        controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                // Success shows the image and hides the progress bar and any earlier error
                // message.
                super.onFinalImageSet(id, imageInfo, animatable);
                imageView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                errorTextView.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                // Failure hides the image and shows the error text instead; the next scheduled run
                // tries again.
                super.onFailure(id, throwable);
                imageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                errorTextView.setVisibility(View.VISIBLE);
            }
        };
    }

    private void refreshLivecamImage() {

        // Scheduled runs arrive on the executor thread, but views may only be changed on the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.VISIBLE);

                final Uri uri = Uri.parse("https://www.maibornwolff.de/sites/default/files/images/webcam/video.jpg");
                DraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setUri(uri)
                        .setControllerListener(controllerListener)
                        .build();
                // Keep showing the last frame while the new one loads
                Drawable previousImage = getCurrentImage();
                if (previousImage != null) {
                    imageView.getHierarchy().setPlaceholderImage(previousImage);
                }

                ImagePipeline imagePipeline = Fresco.getImagePipeline();
                // Without this eviction, Fresco would serve its cached copy of the same URI and
                // the picture would never change.
                imagePipeline.evictFromCache(uri);

                imageView.setController(controller);

                // getCurrentImage returns null while the view's drawable has zero width or height,
                // and such a load is not counted as a refresh.
                if (previousImage != null) {
                    AWSMobileAnalyticsManager.getInstance().trackEvent(AWSEventType.REFRESH_LIVECAM);
                }
            }
        });
    }

    private void updateViewForCurrentOrientation() {
        int currentOrientation = getResources().getConfiguration().orientation;

        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            container.setBackgroundColor(DeprecationHelper.getColor(this, android.R.color.black));
            toolbar.setVisibility(View.GONE);
            // Landscape hides the toolbar and status bar to give the image the whole screen;
            // portrait clears those flags by passing 0.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else {
            container.setBackground(DeprecationHelper.getDrawable(this, R.drawable.background));
            toolbar.setVisibility(View.VISIBLE);
            getWindow().getDecorView().setSystemUiVisibility(0);
        }
    }

    @Nullable
    private BitmapDrawable getCurrentImage() {
        RootDrawable drawable = (RootDrawable) imageView.getDrawable();

        int width = drawable.getBounds().width();
        int height = drawable.getBounds().height();

        BitmapDrawable image = null;
        // A zero width or height, as before layout, yields null, because createBitmap rejects
        // non-positive sizes.
        if (width > 0 && height > 0) {
            Canvas canvas = new Canvas();
            // Renders the drawable at its current size into an ARGB_8888 bitmap, so the frame
            // outlives the controller it came from. For example, a 1080x720 view needs 1080*720*4
            // = 3,110,400 bytes.
            Bitmap imageBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvas.setBitmap(imageBitmap);
            // Moving the bounds to the origin keeps the drawing inside the bitmap, which starts at
            // 0,0.
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);

            image = new BitmapDrawable(getResources(), imageBitmap);
        }

        return image;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Restyles the screen in place for the new orientation; the running schedule and the
        // loaded image are kept.
        super.onConfigurationChanged(newConfig);
        updateViewForCurrentOrientation();
    }

    /**
     * Wraps refreshLivecamImage so the executor can run it; a new instance is created for each
     * schedule.
     */
    private class RefreshLivecamImageTask implements Runnable {
        @Override
        public void run() {
            refreshLivecamImage();
        }
    }
}
