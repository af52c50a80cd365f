/*
 * Shows the details of one tent in a collapsing-toolbar screen with a header image and a list of
 * facts; the tent is found by an id passed in the launching Intent. onCreate restores saved ids
 * and then lets the Intent extras override them. It looks up either a Tent or a SmallTent and,
 * only when one is found, fills the toolbar, image, list and hint and records an analytics event.
 * The four @State fields are written out in onSaveInstanceState so the same tent can be rebuilt
 * after recreation. The options menu offers either the in-app map or Google Maps, chosen by
 * openMapsMode.
 */
package de.dorlator.wiesnapp.wiesn.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.DraweeTransition;
import com.facebook.drawee.view.SimpleDraweeView;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.application.BaseActionBarHomeActivity;
import de.dorlator.wiesnapp.core.helper.DataManagerLookupHelper;
import de.dorlator.wiesnapp.core.helper.ExternalAppsHelper;
import de.dorlator.wiesnapp.core.models.data.SmallTent;
import de.dorlator.wiesnapp.core.models.data.Tent;
import de.dorlator.wiesnapp.core.models.data.TentBaseModel;
import de.dorlator.wiesnapp.generic.parallax.ParallaxScaleType;
import de.dorlator.wiesnapp.helper.MenuHelper;
import de.dorlator.wiesnapp.infrastructure.aws.AWSEventAttributeKey;
import de.dorlator.wiesnapp.infrastructure.aws.AWSEventType;
import de.dorlator.wiesnapp.infrastructure.aws.AWSMobileAnalyticsManager;
import de.dorlator.wiesnapp.map.activities.MapActivity;
import de.dorlator.wiesnapp.widgets.SimpleDividerItemDecoration;
import de.dorlator.wiesnapp.wiesn.adapter.TentDetailRecyclerViewAdapter;

import icepick.Icepick;
import icepick.State;

import java.util.HashMap;
import java.util.Map;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

public class TentDetailsActivity extends BaseActionBarHomeActivity {

    @BindView(R.id.collapsing_toolbar) CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.imageView) SimpleDraweeView imageView;
    @BindView(R.id.detail_hint) TextView hintTextView;

    @State Bundle scaleTypeBundle;
    @State String tentId;
    @State String smallTentId;
    @State boolean openMapsMode;

    /**
     * These are not saved with the state. They are rebuilt from tentId or smallTentId on every
     * onCreate and stay null when neither id resolves.
     */
    private TentBaseModel tent = null;
    private String imageName = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, otherwise Android throws, so
        // this call comes first.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        setContentView(R.layout.activity_tent_details);
        ButterKnife.bind(this);
        // Runs after binding so restored fields are in place before the extras below are read;
        // extras, when present, overwrite them.
        Icepick.restoreInstanceState(this, savedInstanceState);

        Bundle incomingExtras = getIntent().getExtras();

        // Lollipop Transition
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if(incomingExtras != null) {
                scaleTypeBundle = incomingExtras.getBundle("EXTRA_SCALE_TYPE");
            }
            if(scaleTypeBundle != null) {
                ParallaxScaleType scaleType = ParallaxScaleType.fromBundle(scaleTypeBundle);

                // On entry the image morphs from the caller's scale type to FIT_CENTER; the return
                // transition reverses the pair so the image goes back to the caller's scaling.
                getWindow().setSharedElementEnterTransition(DraweeTransition.createTransitionSet(scaleType, ScalingUtils.ScaleType.FIT_CENTER));
                getWindow().setSharedElementReturnTransition(DraweeTransition.createTransitionSet(ScalingUtils.ScaleType.FIT_CENTER, scaleType));
            }
        }

        // Extract Tent ID from Bundle
        if(incomingExtras != null) {
            tentId = incomingExtras.getString("EXTRA_TENT_ID");
            smallTentId = incomingExtras.getString("EXTRA_SMALL_TENT_ID");
            openMapsMode = incomingExtras.getBoolean("EXTRA_OPEN_MAP_MODE", false);
        }

        // Extract Tent from ID
        if(tentId != null) {
            Tent t = DataManagerLookupHelper.getTentById(tentId);
            if(t != null) {
                tent = t;
                imageName = t.getImageName();
            }
        } else if(smallTentId != null) {
            SmallTent st = DataManagerLookupHelper.getSmallTentById(smallTentId);
            if(st != null) {
                tent = st;
                imageName = st.getImageName();
            }
        }

        // If the lookup failed, none of the views below are set up and no analytics event is sent.
        if(tent != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            collapsingToolbar.setTitle(tent.getName());

            // Header Image
            final int id = getResources().getIdentifier(imageName, "drawable", getPackageName());
            final Uri uri = Uri.parse("res:///" + id);
            imageView.setImageURI(uri);

            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(new TentDetailRecyclerViewAdapter(tent));
            recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));

            // The hint is visible only when isOideWiesn returns true.
            hintTextView.setVisibility(!tent.isOideWiesn() ? View.GONE : View.VISIBLE);

            // Analytics
            Map<AWSEventAttributeKey, String> attributes = new HashMap<>();
            attributes.put(AWSEventAttributeKey.TENT_NAME, tent.getName());
            AWSMobileAnalyticsManager.getInstance().trackEvent(AWSEventType.OPEN_TENT_DETAILS, attributes);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // openMapsMode picks which menu is inflated: true gives the Google Maps action handled
        // below, false the in-app map action.
        getMenuInflater().inflate(openMapsMode ? R.menu.go_to_google_maps : R.menu.go_to_map, menu);
        MenuHelper.applyColorStyle(this, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_map) {
            // Both ids are forwarded as they are, either of them possibly null, mirroring the
            // extras this activity reads in onCreate.
            Intent intent = new Intent(this, MapActivity.class);
            intent.putExtra("EXTRA_TENT_ID", tentId);
            intent.putExtra("EXTRA_SMALL_TENT_ID", smallTentId);
            startActivity(intent);

            return true;
        } else if(id == R.id.action_google_maps) {
            // Passes the model loaded in onCreate to ExternalAppsHelper rather than an id.
            ExternalAppsHelper.openLocationInGoogleMaps(this, tent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
