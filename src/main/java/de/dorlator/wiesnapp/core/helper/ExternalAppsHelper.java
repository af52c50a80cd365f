package de.dorlator.wiesnapp.core.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;

import de.dorlator.wiesnapp.core.models.data.AfterWiesnAddress;
import de.dorlator.wiesnapp.core.models.data.AfterWiesnEvent;
import de.dorlator.wiesnapp.core.models.data.LocationBaseModel;

import java.util.Locale;

/**
 * Hands work to other apps (mail, dialler, browser, Play Store, Google Maps, Facebook, Twitter):
 * each method builds the Intent for the other app and starts it. Where an app of its own may be
 * missing, the web page is opened instead.
 */
public final class ExternalAppsHelper {

    private static final String PACKAGE_GOOGLE_MAPS = "com.google.android.apps.maps";
    private static final String PACKAGE_FACEBOOK = "com.facebook.katana";
    private static final String PACKAGE_TWITTER = "com.twitter.android";

    private ExternalAppsHelper() {
    }

    // region Mail

    /**
     * Opens the mail composer with the recipient and, where given, subject and body filled in.
     */
    public static void openEmailComposer(Context context, String recipient, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + recipient));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{recipient});
        if (subject != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        if (body != null) {
            intent.putExtra(Intent.EXTRA_TEXT, body);
        }

        startActivity(context, intent, null);
    }

    // endregion

    // region Phone

    /**
     * @return Whether there is a number and the device can place calls.
     */
    public static boolean canCallPhoneNumber(Context context, String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        }

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        return telephonyManager != null && telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
    }

    /**
     * Opens the dialler with the number entered; the user places the call there.
     *
     * @param name        Name of whom the number belongs to (the dialler shows the number only).
     * @param phoneNumber Number to dial.
     */
    public static void callPhoneNumber(Context context, String name, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null));

        startActivity(context, intent, null);
    }

    // endregion

    // region Web, Play Store and social networks

    /**
     * Opens the web page in the browser.
     */
    public static void openHomepage(Context context, String url) {
        startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)), null);
    }

    /**
     * Opens the app's page in the Play Store app, or on the Play Store web site without it.
     */
    public static void openPlayStoreDetails(Context context) {
        String packageName = context.getPackageName();

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        Intent fallbackIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));

        startActivity(context, intent, fallbackIntent);
    }

    /**
     * Opens the Facebook page: by its id in the Facebook app when that is installed, else by its
     * name on the web site.
     */
    public static void openFacebookPage(Context context, String pageId, String pageName) {
        Intent fallbackIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/" + pageName));

        if (isAppInstalled(context, PACKAGE_FACEBOOK)) {
            startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + pageId)), fallbackIntent);
        } else {
            startActivity(context, fallbackIntent, null);
        }
    }

    /**
     * Opens the Twitter profile: in the Twitter app when that is installed, else on the web site.
     */
    public static void openTwitterPage(Context context, String screenName) {
        Intent fallbackIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/" + screenName));

        if (isAppInstalled(context, PACKAGE_TWITTER)) {
            startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=" + screenName)), fallbackIntent);
        } else {
            startActivity(context, fallbackIntent, null);
        }
    }

    // endregion

    // region Google Maps

    /**
     * Shows the place in Google Maps: an after-Wiesn venue by its name and postal address (so
     * Maps shows the venue's own entry), every other place by its coordinates, labelled with its
     * name.
     */
    public static void openLocationInGoogleMaps(Context context, LocationBaseModel locationBaseModel) {
        LatLng location = locationBaseModel.getLocation();
        String query;

        if (locationBaseModel instanceof AfterWiesnEvent && ((AfterWiesnEvent) locationBaseModel).getAddress() != null) {
            AfterWiesnAddress address = ((AfterWiesnEvent) locationBaseModel).getAddress();
            query = String.format(Locale.getDefault(), "%s, %s", locationBaseModel.getName(), address.getFormattedAddress());
        } else if (locationBaseModel.getName() != null) {
            query = String.format(Locale.US, "%f,%f(%s)", location.latitude, location.longitude, locationBaseModel.getName());
        } else {
            query = String.format(Locale.US, "%f,%f", location.latitude, location.longitude);
        }

        Uri uri = Uri.parse(String.format(Locale.US, "geo:%f,%f?q=%s", location.latitude, location.longitude, Uri.encode(query)));
        Uri webUri = Uri.parse(String.format(Locale.US, "https://www.google.com/maps/search/?api=1&query=%f,%f", location.latitude, location.longitude));

        startActivity(context, createGoogleMapsIntent(context, uri), new Intent(Intent.ACTION_VIEW, webUri));
    }

    /**
     * Opens Google Maps straight at the directions from where the user is to the location (by
     * public transport).
     */
    public static void openLocationInGoogleMapsDirectly(Context context, LatLng location) {
        Uri uri = Uri.parse(String.format(Locale.US, "https://www.google.com/maps/dir/?api=1&destination=%f,%f&travelmode=transit",
                location.latitude, location.longitude));

        startActivity(context, createGoogleMapsIntent(context, uri), new Intent(Intent.ACTION_VIEW, uri));
    }

    private static Intent createGoogleMapsIntent(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (isAppInstalled(context, PACKAGE_GOOGLE_MAPS)) {
            intent.setPackage(PACKAGE_GOOGLE_MAPS);
        }

        return intent;
    }

    // endregion

    // region Helper

    private static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Starts the intent, from outside an activity in a new task. If no app takes it, the fallback
     * intent (if any) is started instead.
     */
    private static void startActivity(Context context, Intent intent, Intent fallbackIntent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (fallbackIntent != null) {
                fallbackIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        }

        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (fallbackIntent != null) {
                try {
                    context.startActivity(fallbackIntent);
                } catch (ActivityNotFoundException fallbackException) {
                    fallbackException.printStackTrace();
                }
            } else {
                e.printStackTrace();
            }
        }
    }

    // endregion
}
