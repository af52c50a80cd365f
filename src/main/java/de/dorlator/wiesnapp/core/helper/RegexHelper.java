/*
 * Converts camel-case text to upper snake case: each uppercase letter or digit gets an underscore
 * in front unless it starts the string, and the whole result is then upper-cased.
 */
package de.dorlator.wiesnapp.core.helper;

import android.support.annotation.NonNull;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexHelper {

    @NonNull
    public static String convertCamelCaseToSnakeCase(String camelCase) {

        StringBuffer result = new StringBuffer();
        // Digits match on their own, one at a time, so "room12" gives "ROOM_1_2", not "ROOM_12".
        Pattern p = Pattern.compile("[A-Z\\d]");
        Matcher m = p.matcher(camelCase);

        while (m.find()) {
            String toReplace = m.group(0);
            // Only a match at the very start gets no underscore, so "fooBar" gives "FOO_BAR".
            if (m.start() != 0) {
                toReplace = "_" + toReplace;
            }
            m.appendReplacement(result, toReplace);
        }
        m.appendTail(result);

        return result.toString().toUpperCase();
    }

}
