/*
 * Builds a map location for an after-party venue from a JSON object: the base class reads the
 * shared location fields, and this constructor reads id, type, contact details, homepage, social
 * names, music, an image name and a nested address. A display name for the type is resolved once
 * at parse time from a string resource named after the type. The class also supplies the marker
 * icon and the map snippet text.
 */
package de.dorlator.wiesnapp.core.models.data;

import android.content.Context;

import de.dorlator.wiesnapp.core.R;
import de.dorlator.wiesnapp.core.application.CoreApplication;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AfterWiesnEvent extends LocationBaseModel {
    private String id;
    private AfterWiesnType type;
    private String typeName;
    private String phone;
    private String email;
    private URI homepage;
    private String facebookName;
    private String facebookId;
    private String music;
    private String imageName;
    private AfterWiesnAddress address;

    public AfterWiesnEvent(final Context context, JSONObject jsonObject) throws JSONException, URISyntaxException {
        super(jsonObject);

        this.id = jsonObject.getString("id");
        // fromString returns null for an unknown type, and the next line then throws
        // NullPointerException instead of JSONException.
        this.type = AfterWiesnType.fromString(jsonObject.getString("type"));
        // CLUB gives the resource name after_wiesn_type_club; getIdentifier returns 0 when no such
        // string exists, and getString(0) then throws Resources.NotFoundException.
        String typeString = String.format(Locale.getDefault(), "after_wiesn_type_%s", this.type.toString().toLowerCase());
        int typeStringID = context.getResources().getIdentifier(typeString, "string", context.getPackageName());
        this.typeName = context.getString(typeStringID);
        this.phone = jsonObject.getString("phone");
        this.email = jsonObject.getString("email");
        // A malformed homepage string raises URISyntaxException and aborts the whole event.
        this.homepage = new URI(jsonObject.getString("homepage"));
        this.facebookName = jsonObject.getString("facebookName");
        this.facebookId = jsonObject.getString("facebookId");
        this.music = jsonObject.getString("music");
        // Only the android entry of the image object is read; other entries in it are ignored.
        this.imageName = jsonObject.getJSONObject("image").getString("android");

        JSONObject addressObject = jsonObject.getJSONObject("address");
        this.address = new AfterWiesnAddress(addressObject);
    }

    public String getId() {
        return id;
    }

    public AfterWiesnType getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public URI getHomepage() {
        return homepage;
    }

    public String getFacebookName() {
        return facebookName;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public String getMusic() {
        return music;
    }

    public String getImageName() {
        return imageName;
    }

    public AfterWiesnAddress getAddress() {
        return address;
    }

    @Override
    public int getMarkerResourceId() {
        return R.drawable.pin_after_wiesn;
    }

    @Override
    protected int getSnippetResourceId() {
        // getSnippet is overridden below and builds its text without this value.
        return 0;
    }

    @Override
    public String getSnippet() {
        // No context is kept on this object, so the application context from CoreApplication is
        // used; for CLUB this yields the same label as typeName.
        return this.type.toLocalizedString(CoreApplication.getInstance().getApplicationContext());
    }
}
