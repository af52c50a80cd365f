/*
 * Hosts the app's main screen: a navigation drawer whose items either swap the fragment in the
 * content container or open other screens and outside apps, a countdown in the drawer header, and
 * a floating button whose visibility follows the BringMeHome setting. onCreate binds views and
 * restores saved state before it shows a fragment, because showInitialFragment reads the restored
 * class name and touches the navigation view. showFragment records the class name of each fragment
 * it shows, so a recreated activity can show the same fragment again. The activity registers with
 * the default EventBus to keep the button in step with configuration changes.
 */
package de.dorlator.wiesnapp.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.application.BaseActivity;
import de.dorlator.wiesnapp.core.helper.DeprecationHelper;
import de.dorlator.wiesnapp.core.helper.ExternalAppsHelper;
import de.dorlator.wiesnapp.core.infrastructure.BringMeHomeConfigurationChangedMessageEvent;
import de.dorlator.wiesnapp.core.infrastructure.BringMeHomeManager;
import de.dorlator.wiesnapp.helper.TimerHelper;
import de.dorlator.wiesnapp.helper.TimerHelperListener;
import de.dorlator.wiesnapp.info.fragments.InfoFragment;
import de.dorlator.wiesnapp.main.legalinformation.activity.LegalInformationActivity;
import de.dorlator.wiesnapp.map.fragments.MapFragment;
import de.dorlator.wiesnapp.service.fragment.ServiceFragment;
import de.dorlator.wiesnapp.wiesn.fragments.WiesnFragment;

import icepick.Icepick;
import icepick.State;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * While false, a recreated activity goes back to the fragment named in
     * currentFragmentClassName; only a null name falls back to WiesnFragment.
     */
    private static final boolean ALWAYS_RETURN_TO_INITIAL_FRAGMENT = false;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    @BindView(R.id.navigation_view)
    NavigationView navigationView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.fab)
    FloatingActionButton floatingActionButton;

    /**
     * Fully qualified name of the fragment class last shown by showFragment, or null until the
     * first show succeeds; it is saved and restored through Icepick.
     */
    @State
    String currentFragmentClassName = null;

    private TimerHelper timerHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Must run before showInitialFragment, which decides between the saved fragment and the
        // default from the restored field.
        Icepick.restoreInstanceState(this, savedInstanceState);

        setSupportActionBar(toolbar);

        // On recreation this commits a new instance of the saved fragment class into the content
        // container.
        showInitialFragment(ALWAYS_RETURN_TO_INITIAL_FRAGMENT);

        // Registering lets onBringMeHomeConfigurationChangedEvent receive configuration events.
        EventBus.getDefault().register(this);

        applyPatchForFrescoTransitions();
        initializeNavigationDrawer();
        initializeCountdown();
        initializeFloatingActionButton();
        initializeDummyMapView();
    }

    @Override
    protected void onDestroy() {
        // The countdown's timer would otherwise keep ticking into this destroyed screen.
        timerHelper.cancel();

        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Writes currentFragmentClassName into outState so the Icepick restore in onCreate can
        // read it back.
        Icepick.saveInstanceState(this, outState);
    }

    /**
     * Shows initial fragment.
     *
     * @param forced Whether the initial fragment is shown regardless of the saved one.
     */
    private void showInitialFragment(boolean forced) {
        // Only this branch marks a drawer item as checked; the saved-fragment branch below leaves
        // the checked item as it is.
        if (forced || currentFragmentClassName == null) {
            showFragment(WiesnFragment.class);
            navigationView.setCheckedItem(R.id.nav_wiesn);

            return;
        }

        try {
            // The saved name is resolved by reflection; a class that is not a Fragment is ignored,
            // and this method then shows nothing.
            Class<?> clazz = Class.forName(currentFragmentClassName);

            if (Fragment.class.isAssignableFrom(clazz)) {
                showFragment((Class<? extends Fragment>) clazz);
            }
        } catch (ClassNotFoundException e) {
            // Clearing the name makes the recursive call take the first branch, so the recursion
            // stops after one step and WiesnFragment is shown.
            currentFragmentClassName = null;
            showInitialFragment(forced);
        }
    }

    /**
     * Returns whether initial fragment is displayed or not.
     *
     * @return Whether initial fragment is displayed or not.
     */
    private boolean isInitialFragmentDisplayed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_container);

        // An empty container gives null here, and instanceof is false for null, so the result is
        // false.
        return fragment instanceof WiesnFragment;
    }

    /**
     * Initializes navigation drawer.
     */
    private void initializeNavigationDrawer() {
        navigationView.setNavigationItemSelectedListener(this);

        // The toggle adds the drawer indicator to the toolbar, and syncState matches that
        // indicator to the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
    }

    /**
     * Initializes countdown.
     */
    private void initializeCountdown() {
        // The countdown text view lives in the first header view of the navigation view.
        View navigationViewHeaderView = navigationView.getHeaderView(0);
        final TextView countdownTextView = (TextView) navigationViewHeaderView.findViewById(R.id.countdownTextView);

        // Held in a field so onDestroy can cancel it; the listener hands out the application
        // context rather than this activity.
        timerHelper = new TimerHelper(new TimerHelperListener() {
            @Override
            public void updateTitle(String text) {
                countdownTextView.setText(text);
            }

            @Override
            public Context getContext() {
                return getApplicationContext();
            }
        });
    }

    /**
     * Initializes floating action button.
     */
    private void initializeFloatingActionButton() {
        // The same visibility rule is applied again whenever a configuration event arrives.
        floatingActionButton.setVisibility(BringMeHomeManager.getInstance().isEnabled() ? View.VISIBLE : View.GONE);
        // SRC_ATOP tints the icon's drawn pixels white and leaves its transparent pixels
        // transparent.
        floatingActionButton.setColorFilter(DeprecationHelper.getColor(this, android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BringMeHomeManager.getInstance().bringMeHome(MainActivity.this);
            }
        });
    }

    /**
     * Initializes a dummy map view and removes it once the map is ready.
     */
    private void initializeDummyMapView() {
        // If the Maps library cannot be initialised, the dummy map fragment is left in the layout
        // as it is.
        int resultCode = MapsInitializer.initialize(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            return;
        }

        // Looked up from the inflated layout; if it is missing, the preload and its removal are
        // both skipped.
        final SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.dummymapview);
        if (mapFragment != null) {
            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    try {
                        // commitAllowingStateLoss allows the removal even when the callback
                        // arrives after the activity has saved its state; any
                        // IllegalStateException is only logged.
                        MainActivity.this.getSupportFragmentManager().beginTransaction().remove(mapFragment).commitAllowingStateLoss();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            if (!isInitialFragmentDisplayed()) {
            }
            super.onBackPressed();
        }
    }

    /**
     * Fragment items replace the content container, while the other items open another screen or
     * an outside app and leave the content unchanged. An unknown id matches no case. Every path
     * closes the drawer and returns true, which marks the item as selected.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.nav_wiesn:
                showFragment(WiesnFragment.class);
                break;

            case R.id.nav_info:
                showFragment(InfoFragment.class);
                break;

            case R.id.nav_map:
                showFragment(MapFragment.class);
                break;

            case R.id.nav_service:
                showFragment(ServiceFragment.class);
                break;

            case R.id.nav_contact:
                ExternalAppsHelper.openEmailComposer(this, "support@mail.example", getResources().getString(R.string.menu_contact_mail_subject), null);
                break;

            case R.id.nav_legal:
                startActivity(new Intent(getApplication(), LegalInformationActivity.class));
                break;

            case R.id.nav_rate:
                ExternalAppsHelper.openPlayStoreDetails(this);
                break;

            case R.id.nav_facebook:
                ExternalAppsHelper.openFacebookPage(this, "100000000000000", "examplepage");
                break;

            case R.id.nav_twitter:
                ExternalAppsHelper.openTwitterPage(this, "examplehandle");
                break;
        }

        drawerLayout.closeDrawer(GravityCompat.START);

        // Applies the replace committed by showFragment at once, so the options menu rebuilt next
        // sees the new fragment.
        getSupportFragmentManager().executePendingTransactions();
        supportInvalidateOptionsMenu();

        return true;
    }

    /**
     * Shows specified fragment.
     *
     * @param fragmentClass Class of the fragment to show.
     */
    private void showFragment(Class<? extends Fragment> fragmentClass) {
        try {
            // newInstance needs a public no-argument constructor. On any failure the exception is
            // logged and currentFragmentClassName keeps its old value, because it is assigned only
            // after the commit.
            Fragment fragment = fragmentClass.newInstance();
            getSupportFragmentManager().beginTransaction().replace(R.id.content_container, fragment).commit();

            currentFragmentClassName = fragmentClass.getName();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // BringMeHome

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBringMeHomeConfigurationChangedEvent(BringMeHomeConfigurationChangedMessageEvent event) {
        // ThreadMode.MAIN delivers this call on the main thread, so it can change the button's
        // visibility directly.
        floatingActionButton.setVisibility(BringMeHomeManager.getInstance().isEnabled() ? View.VISIBLE : View.GONE);
    }
}
