/*
 * Wraps the Amazon Mobile Analytics client for session handling and custom event recording.
 * initialize obtains the client, and pauseSession, resumeSession and trackEvent check it and do
 * nothing while it is null. trackEvent translates enum types and keys to their string names and
 * adds the device country to each event.
 */
package de.dorlator.wiesnapp.infrastructure.aws;

import android.content.Context;

import com.amazonaws.mobileconnectors.amazonmobileanalytics.AnalyticsEvent;
import com.amazonaws.mobileconnectors.amazonmobileanalytics.InitializationException;
import com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager;

import java.util.Locale;
import java.util.Map;

public class AWSMobileAnalyticsManager {

    /**
     * Checked only by trackEvent; with false, sessions are still paused and resumed but no events
     * are created.
     */
    private static final boolean enableAnalytics = true;

    private MobileAnalyticsManager analytics;

    private static AWSMobileAnalyticsManager mInstance = null;

    public static AWSMobileAnalyticsManager getInstance() {
        if(mInstance == null) {
            mInstance = new AWSMobileAnalyticsManager();
        }

        return mInstance;
    }

    public AWSMobileAnalyticsManager() {
    }

    public void initialize(Context context) {
        try {
            String identityPoolId = "YOUR_ANALYTICS_IDENTITY_POOL_ID";
            String appId = "YOUR_MOBILE_ANALYTICS_APP_ID";

            analytics = MobileAnalyticsManager.getOrCreateInstance(
                    context,
                    appId, //Amazon Mobile Analytics App ID
                    identityPoolId //Amazon Cognito Identity Pool ID
            );
        } catch (InitializationException ex) {
            // On failure the field keeps its previous value, null unless an earlier call
            // succeeded, so later calls do nothing.
            ex.printStackTrace();
        }
    }

    public void pauseSession() {
        if(analytics != null) {
            analytics.getSessionClient().pauseSession();
            // Queued events are submitted each time the session pauses.
            analytics.getEventClient().submitEvents();
        }
    }

    public void resumeSession() {
        if(analytics != null) {
            analytics.getSessionClient().resumeSession();
        }
    }

    // public interface
    public void trackEvent(AWSEventType event) {
        trackEvent(event, null);
    }

    /**
     * Without a successful initialize, as in pause and resume, nothing is tracked.
     */
    public void trackEvent(AWSEventType event, Map<AWSEventAttributeKey, String> attributes) {
        if(enableAnalytics == true && analytics != null) {
            AnalyticsEvent customEvent = analytics.getEventClient().createEvent(event.getName());

            if(attributes != null) {
                for(Map.Entry<AWSEventAttributeKey, String> attribute : attributes.entrySet()) {
                    customEvent.addAttribute(attribute.getKey().getName(), attribute.getValue());
                }
            }

            // add standard attributes
            customEvent.addAttribute(AWSEventAttributeKey.COUNTRY_CODE.getName(), Locale.getDefault().getCountry());

            analytics.getEventClient().recordEvent(customEvent);
        }
    }
}
