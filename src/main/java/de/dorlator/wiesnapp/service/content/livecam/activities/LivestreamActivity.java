package de.dorlator.wiesnapp.service.content.livecam.activities;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.application.BaseActionBarHomeActivity;
import de.dorlator.wiesnapp.infrastructure.aws.AWSEventType;
import de.dorlator.wiesnapp.infrastructure.aws.AWSMobileAnalyticsManager;

/**
 * Plays the livestream of a subclass's getLivestreamUrl(). The progress indicator shows until the
 * stream is prepared; when it cannot be played, an error text replaces the video.
 */
public abstract class LivestreamActivity extends BaseActionBarHomeActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.videoView)
    VideoView videoView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.errorTextView)
    TextView errorTextView;

    /**
     * @return Address of the stream (an HLS playlist) this screen plays.
     */
    protected abstract String getLivestreamUrl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_livestream);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.livecam_title));

        initializeVideoView();

        AWSMobileAnalyticsManager.getInstance().trackEvent(AWSEventType.OPEN_LIVECAM);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A live stream cannot be resumed where it stopped, so every start opens it anew.
        startLivestream();
    }

    @Override
    protected void onStop() {
        super.onStop();
        videoView.stopPlayback();
    }

    private void initializeVideoView() {
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                progressBar.setVisibility(View.GONE);
                videoView.start();
            }
        });

        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                progressBar.setVisibility(View.GONE);
                videoView.setVisibility(View.GONE);
                errorTextView.setVisibility(View.VISIBLE);
                // Handled here, so VideoView shows no dialog of its own.
                return true;
            }
        });
    }

    private void startLivestream() {
        videoView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        errorTextView.setVisibility(View.GONE);
        videoView.setVideoURI(Uri.parse(getLivestreamUrl()));
    }
}
