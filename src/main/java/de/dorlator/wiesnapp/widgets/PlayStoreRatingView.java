/*
 * A prompt card that asks whether the user enjoys the app and reacts in three states. From
 * INITIAL, each button moves to one of the two feedback states and changes the texts. In a
 * feedback state, either button asks PlayStoreRatingManager to dismiss the prompt and records an
 * analytics event; some also open email or the Play Store. Whether the card shows is read from the
 * manager and refreshed on each status event from EventBus. The view listens from construction
 * until it is detached, and again after a later attach.
 */
package de.dorlator.wiesnapp.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.core.helper.ExternalAppsHelper;
import de.dorlator.wiesnapp.infrastructure.PlayStoreRatingManager;
import de.dorlator.wiesnapp.infrastructure.PlayStoreRatingStatusChangedMessageEvent;
import de.dorlator.wiesnapp.infrastructure.aws.AWSEventAttributeKey;
import de.dorlator.wiesnapp.infrastructure.aws.AWSEventType;
import de.dorlator.wiesnapp.infrastructure.aws.AWSMobileAnalyticsManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Class representing the Google Play Store rating dialog
 */
public class PlayStoreRatingView extends LinearLayout {

	/**
	 * ButterKnife fills these fields in initializeView; they are not private so the binding can
	 * assign them.
	 */
	@BindView(R.id.playStoreRating) LinearLayout playStoreRating;
	@BindView(R.id.text) TextView text;
	@BindView(R.id.positiveButtonLayout) RelativeLayout positiveButtonLayout;
	@BindView(R.id.negativeButtonLayout) RelativeLayout negativeButtonLayout;
	@BindView(R.id.positiveButton) TextView positiveButton;
	@BindView(R.id.negativeButton) TextView negativeButton;

	/**
	 * Kept for resource lookups and for starting email or the Play Store from the click handlers.
	 */
	private Context context;

	private enum State {
		INITIAL,
		FEEDBACK_NEGATIVE,
		FEEDBACK_POSITIVE
	}

	private State state;


	public PlayStoreRatingView(Context context) {
		super(context);
		initializeView(context);
	}

	public PlayStoreRatingView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initializeView(context);
	}

	public PlayStoreRatingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initializeView(context);
	}

	/**
	 * The order matters: views must be inflated before binding, and the context stored before
	 * setState, which needs both.
	 */
	private void initializeView(Context context) {
		View view = inflate(context, R.layout.play_store_rating, this);
		ButterKnife.bind(this, view);

		// Store context
		this.context = context;

		// Initialize view state
		initializeState();

		// Update visibility
		updateVisibility();

		// Start listening to PlayStoreRatingStatusChangedMessageEvents
		EventBus.getDefault().register(this);
	}

	private void initializeState() {
		setState(State.INITIAL);

		// Negative button: from INITIAL it goes to FEEDBACK_NEGATIVE. From FEEDBACK_NEGATIVE it
		// dismisses as declined. From FEEDBACK_POSITIVE it dismisses as not declined but records
		// enjoy=true. The state is not reset afterwards.
		negativeButtonLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (state) {
					case INITIAL:
						setState(State.FEEDBACK_NEGATIVE);
						break;
					case FEEDBACK_NEGATIVE:
						dismissPlayStoreRatingView(true);

						// Track negative rating without feedback
						trackRating(false, false);
						break;
					case FEEDBACK_POSITIVE:
						dismissPlayStoreRatingView(false);

						// Track positive rating
						trackRating(true, false);
						break;
					default:
						break;
				}
			}
		});

		// Positive button: from INITIAL it goes to FEEDBACK_POSITIVE. In either feedback state it
		// dismisses as declined, opens email or the store, and records a rating with feedback.
		positiveButtonLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (state) {
					case INITIAL:
						setState(State.FEEDBACK_POSITIVE);
						break;
					case FEEDBACK_NEGATIVE:
						dismissPlayStoreRatingView(true);

						ExternalAppsHelper.openEmailComposer(context, "support@mail.example",
								context.getResources().getString(R.string.menu_contact_mail_subject), null);

						// Track negative rating with feedback
						trackRating(false, true);
						break;
					case FEEDBACK_POSITIVE:
						dismissPlayStoreRatingView(true);

						ExternalAppsHelper.openPlayStoreDetails(context);

						// Track positive rating with feedback
						trackRating(true, true);
						break;
					default:
						break;
				}
			}
		});
	}

	/**
	 * Each of the three states sets all three text ids before the shared setText calls run.
	 */
	private void setState(State state) {
		this.state = state;

		int textResourceId = 0;
		int negativeButtonResourceId = 0;
		int positiveButtonResourceId = 0;

		switch (state) {
			case INITIAL:
				textResourceId = R.string.app_store_rating_text_initial;
				negativeButtonResourceId = R.string.app_store_rating_negative_button_initial;
				positiveButtonResourceId = R.string.app_store_rating_positive_button_initial;
				break;
			case FEEDBACK_NEGATIVE:
				textResourceId = R.string.app_store_rating_text_feedback_negative;
				negativeButtonResourceId = R.string.app_store_rating_negative_button_feedback_negative;
				positiveButtonResourceId = R.string.app_store_rating_positive_button_feedback_negative;
				break;
			case FEEDBACK_POSITIVE:
				textResourceId = R.string.app_store_rating_text_feedback_positive;
				negativeButtonResourceId = R.string.app_store_rating_negative_button_feedback_positive;
				positiveButtonResourceId = R.string.app_store_rating_positive_button_feedback_positive;
				break;
			default:
				break;
		}

		text.setText(context.getResources().getString(textResourceId));
		negativeButton.setText(context.getResources().getString(negativeButtonResourceId));
		positiveButton.setText(context.getResources().getString(positiveButtonResourceId));
	}

	/**
	 * GONE, rather than INVISIBLE, also frees the space the card took in the layout.
	 */
	private void updateVisibility() {
		playStoreRating.setVisibility(PlayStoreRatingManager.getInstance().getShowRatingView() ? VISIBLE : GONE);
	}

	/**
	 * The card does not hide itself here; it disappears only when updateVisibility next reads the
	 * manager's flag.
	 */
	private void dismissPlayStoreRatingView(boolean declined) {
		// Remove rating view
		PlayStoreRatingManager.getInstance().notifyRatingViewDismissed(declined);
	}

	private void trackRating(boolean enjoy, boolean giveFeedback) {
		// App version
		String versionNumber = "";
		int buildNumber = -1;

		// Create AWS attributes
		Map<AWSEventAttributeKey, String> attributes = new HashMap<>();
		// Both flags go into the attribute map as the strings "true" or "false".
		attributes.put(AWSEventAttributeKey.APP_RATING_ENJOY, enjoy ? "true" : "false");
		attributes.put(AWSEventAttributeKey.APP_RATING_GIVE_FEEDBACK, giveFeedback ? "true" : "false");
		attributes.put(AWSEventAttributeKey.APP_VERSION, String.format(Locale.getDefault(),
				"%s.%s", versionNumber, buildNumber));

		// Track rating
		AWSMobileAnalyticsManager.getInstance().trackEvent(AWSEventType.APP_RATING, attributes);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		// A view attached again after a detach listens again, and catches up on missed changes.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
			updateVisibility();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// A detached view, e.g. of a destroyed screen, stops listening and is no longer held.
		EventBus.getDefault().unregister(this);

		super.onDetachedFromWindow();
	}

	/**
	 * MAIN delivers on the UI thread, so setVisibility is called there whichever thread posted the
	 * event.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onPlayStoreRatingStatusChangedMessageEvent(PlayStoreRatingStatusChangedMessageEvent event) {
		updateVisibility();
	}

}
