package de.dorlator.wiesnapp.core.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.text.Html;

/**
 * One place for the calls whose framework form changed between Android versions.
 */
public final class DeprecationHelper {

    private DeprecationHelper() {
    }

    /**
     * @return The colour of the resource in the context's theme.
     */
    public static int getColor(Context context, @ColorRes int colorResourceId) {
        return ContextCompat.getColor(context, colorResourceId);
    }

    /**
     * @return The drawable of the resource in the context's theme.
     */
    public static Drawable getDrawable(Context context, @DrawableRes int drawableResourceId) {
        return ContextCompat.getDrawable(context, drawableResourceId);
    }

    /**
     * Turns HTML text into plain text, e.g. "&amp;auml;" into "ä".
     */
    @SuppressWarnings("deprecation")
    public static String escapeFromHtml(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString();
        } else {
            return Html.fromHtml(html).toString();
        }
    }
}
