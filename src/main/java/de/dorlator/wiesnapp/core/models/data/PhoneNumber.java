/*
 * Phone entry whose title is the localized string named by the "title" key; the number is kept as
 * given.
 */
package de.dorlator.wiesnapp.core.models.data;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneNumber {
    private String title;
    private String phone;

    public PhoneNumber(Context context, JSONObject phoneNumber) throws JSONException {
        String translationKey = phoneNumber.getString("title");
        // An unknown name yields id 0, and getString then throws Resources.NotFoundException.
        int resourceId = context.getResources().getIdentifier(translationKey, "string", context.getPackageName());
        this.title = context.getString(resourceId);
        this.phone = phoneNumber.getString("phone");
    }

    public String getTitle() {
        return title;
    }

    public String getPhone() {
        return phone;
    }
}
