/*
 * Shows the details of one after-Wiesn event: its image in a collapsing toolbar and a list of
 * detail rows below it. onCreate restores saved fields, then replaces them from the intent extras
 * when those are present. It looks the event up by id and, only if the event is found, sets up the
 * toolbar, image, list and an analytics event. On Lollipop and later, a scale type passed in the
 * extras drives the shared-element image transition in both directions. The openMapsMode flag
 * picks which menu is inflated, and the menu actions open either the in-app map for this event id
 * or Google Maps for the event.
 */
package de.dorlator.wiesnapp.service.content.afterwiesn.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.DraweeTransition;
import com.facebook.drawee.view.SimpleDraweeView;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.application.BaseActionBarHomeActivity;
import de.dorlator.wiesnapp.core.helper.DataManagerLookupHelper;
import de.dorlator.wiesnapp.core.helper.ExternalAppsHelper;
import de.dorlator.wiesnapp.core.models.data.AfterWiesnEvent;
import de.dorlator.wiesnapp.generic.parallax.ParallaxScaleType;
import de.dorlator.wiesnapp.helper.MenuHelper;
import de.dorlator.wiesnapp.infrastructure.aws.AWSEventAttributeKey;
import de.dorlator.wiesnapp.infrastructure.aws.AWSEventType;
import de.dorlator.wiesnapp.infrastructure.aws.AWSMobileAnalyticsManager;
import de.dorlator.wiesnapp.map.activities.MapActivity;
import de.dorlator.wiesnapp.service.content.afterwiesn.adapter.AfterWiesnDetailRecyclerViewAdapter;
import de.dorlator.wiesnapp.widgets.SimpleDividerItemDecoration;

import icepick.Icepick;
import icepick.State;

import java.util.HashMap;
import java.util.Map;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

public class AfterWiesnDetailActivity extends BaseActionBarHomeActivity {

    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;

    @BindView(R.id.imageView)
    SimpleDraweeView imageView;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Event id from the intent extras, kept across recreation by the generated Icepick class; it
     * is used both for the lookup and for the map intent.
     */
    @State String afterWiesnEventId;

    /**
     * Scale type of the image in the launching screen, used to build the enter and return
     * shared-element transitions.
     */
    @State Bundle scaleTypeBundle;

    /**
     * When true, the menu offers Google Maps instead of the in-app map.
     */
    @State boolean openMapsMode;

    /**
     * Stays null when the id is missing or unknown; the screen then shows only its bare layout,
     * with no title, image, list or analytics.
     */
    private AfterWiesnEvent event = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content transitions must be requested before setContentView, because the window rejects
        // feature requests once content is set.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        setContentView(R.layout.activity_after_wiesn_details);
        ButterKnife.bind(this);
        // Restoring here, before the extras are read, means a non-null extras Bundle overwrites
        // the restored values, even with null when a key is absent.
        Icepick.restoreInstanceState(this, savedInstanceState);

        Bundle bundle = getIntent().getExtras();

        // Shared-element window transitions exist only from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (bundle != null)
                scaleTypeBundle = bundle.getBundle("EXTRA_SCALE_TYPE");

            if (scaleTypeBundle != null) {
                ParallaxScaleType parallaxScaleType = ParallaxScaleType.fromBundle(scaleTypeBundle);
                // Entering animates from the source's parallax scale type to FIT_CENTER; returning
                // reverses the pair so the image ends in its original framing.
                getWindow().setSharedElementEnterTransition(DraweeTransition.createTransitionSet(parallaxScaleType, ScalingUtils.ScaleType.FIT_CENTER));
                getWindow().setSharedElementReturnTransition(DraweeTransition.createTransitionSet(ScalingUtils.ScaleType.FIT_CENTER, parallaxScaleType));
            }
        }

        if (bundle != null) {
            afterWiesnEventId = bundle.getString("EXTRA_AFTER_WIESN_EVENT_ID");
            // Defaults to false, which gives the in-app map menu.
            openMapsMode = bundle.getBoolean("EXTRA_OPEN_MAP_MODE", false);
        }

        if (afterWiesnEventId != null) {
            event = DataManagerLookupHelper.getAfterWiesnEventById(afterWiesnEventId);
        }

        if (event != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            collapsingToolbar.setTitle(event.getName());
            // The image name is resolved to a drawable id at runtime and loaded through Fresco's
            // res scheme; an unknown name gives id 0.
            int id = getResources().getIdentifier(event.getImageName(), "drawable", getPackageName());
            imageView.setImageURI(Uri.parse("res:///" + id));

            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(new AfterWiesnDetailRecyclerViewAdapter(this, event));
            recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));

            // Analytics
            Map<AWSEventAttributeKey, String> eventAttributes = new HashMap<>();
            eventAttributes.put(AWSEventAttributeKey.AFTER_WIESN_EVENT_NAME, event.getName());

            // Records the screen opening with the event name as its only attribute.
            AWSMobileAnalyticsManager.getInstance().trackEvent(AWSEventType.OPEN_AFTER_WIESN_DETAILS, eventAttributes);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the @State fields into outState after the superclass has saved its own state.
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // openMapsMode chooses between the Google Maps menu and the in-app map menu.
        getMenuInflater().inflate(openMapsMode ? R.menu.go_to_google_maps : R.menu.go_to_map, menu);
        MenuHelper.applyColorStyle(this, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isActionHandled = true;
        int id = item.getItemId();
        // The map screen receives only the id, under the same extra key this screen reads.
        if (id == R.id.action_map) {
            Intent intent = new Intent(AfterWiesnDetailActivity.this, MapActivity.class);
            intent.putExtra("EXTRA_AFTER_WIESN_EVENT_ID", afterWiesnEventId);
            startActivity(intent);
        } else if (id == R.id.action_google_maps) {
            ExternalAppsHelper.openLocationInGoogleMaps(this, event);
        } else {
            // Other items are left to the base class, and its result is returned.
            isActionHandled = super.onOptionsItemSelected(item);
        }
        return isActionHandled;
    }
}
