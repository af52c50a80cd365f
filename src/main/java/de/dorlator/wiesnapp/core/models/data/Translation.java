/*
 * Maps a display text to an Android string resource named dict_<text> and keeps both the text and
 * that resource's localized value.
 */
package de.dorlator.wiesnapp.core.models.data;

import android.content.Context;

import de.dorlator.wiesnapp.core.helper.DeprecationHelper;

import java.util.Locale;

public class Translation {
    final private String originalString;
    final private String translatedString;

    public Translation(Context context, String originalString) {
        this.originalString = originalString;
        String translationCode = String.format(Locale.getDefault(), "dict_%s", originalString.toLowerCase());

        // Umlauts and ß are obtained by decoding HTML entities and replaced with ASCII so the key
        // is a valid resource name; e.g. "Größe (L)!" becomes "dict_groesse_l" after lowercasing,
        // transliteration, space to underscore and dropping "!", "(" and ")".
        translationCode = translationCode.replace(DeprecationHelper.escapeFromHtml("&auml;"), "ae");
        translationCode = translationCode.replace(DeprecationHelper.escapeFromHtml("&ouml;"), "oe");
        translationCode = translationCode.replace(DeprecationHelper.escapeFromHtml("&uuml;"), "ue");
        translationCode = translationCode.replace(DeprecationHelper.escapeFromHtml("&szlig;"), "ss")
                .replace(" ", "_").replace("!", "")
                .replace("(", "").replace(")", "");


        // getIdentifier returns 0 when no string resource has this name, and getString(0) then
        // throws Resources.NotFoundException.
        int resId = context.getResources().getIdentifier(translationCode, "string", context.getPackageName());

        this.translatedString = context.getString(resId);
    }

    public String getOriginalString() {
        return originalString;
    }

    public String getTranslatedString() {
        return translatedString;
    }
}
