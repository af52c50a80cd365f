/*
 * Supplies the title and the entries of the service menu to MenuListFragement. The list is built
 * fresh on each call, in display order: an entry with only text and image, then entries that open
 * an activity, two of them controlled by flags in Constants. When several livestreams are enabled,
 * the livecam entry runs a function instead of naming an activity. That function shows a picker
 * dialog, and the chosen stream's activity is started from the tapped row.
 */
package de.dorlator.wiesnapp.service.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.application.Constants;
import de.dorlator.wiesnapp.generic.MenuListFragement;
import de.dorlator.wiesnapp.generic.MenuListRecyclerViewAdapter;
import de.dorlator.wiesnapp.generic.MenuListViewItem;
import de.dorlator.wiesnapp.generic.MenuListViewItemFunc;
import de.dorlator.wiesnapp.service.content.afterwiesn.activities.AfterWiesnActivity;
import de.dorlator.wiesnapp.service.content.alcohollevelcalculator.activities.AlcoholLevelCalculatorActivity;
import de.dorlator.wiesnapp.service.content.bringmehome.activities.BringMeHomeActivity;
import de.dorlator.wiesnapp.service.content.dictionary.activities.DictionaryActivity;
import de.dorlator.wiesnapp.service.content.livecam.activities.LivestreamBavariaActivity;
import de.dorlator.wiesnapp.service.content.livecam.activities.LivestreamLoewenbraeuActivity;
import de.dorlator.wiesnapp.service.content.livecam.activities.LivestreamSchaustellerstrasseActivity;
import de.dorlator.wiesnapp.service.content.statistics.activities.StatisticsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Class representing the service {@link MenuListFragement} view.
 */
public class ServiceFragment extends MenuListFragement {

	@Override
	protected String getTitle() {
		return getContext().getResources().getString(R.string.service_title);
	} // getTitle()

	@Override
	protected List<MenuListViewItem> getItems() {
		List<MenuListViewItem> items = new ArrayList<>();

		// This first entry passes only a text and an image, with no activity or function, so it
		// sits above the linked entries.
		items.add(new MenuListViewItem(R.string.service_subtitle, R.drawable.service_title));

		// The after-Wiesn entry is added only while the flag is on; otherwise every later entry
		// moves up one place.
		if (Constants.AFTER_WIESN_ENABLED) {
			items.add(new MenuListViewItem(R.string.service_after_wiesn, R.drawable.ic_after_wiesn,
					AfterWiesnActivity.class));
		}
		items.add(new MenuListViewItem(R.string.service_alcohol_level_calculator,
				R.drawable.ic_alcohol_level_calculator, AlcoholLevelCalculatorActivity.class));
		items.add(new MenuListViewItem(R.string.service_dictionary, R.drawable.ic_dictionary, DictionaryActivity.class));
		items.add(new MenuListViewItem(R.string.service_statistics, R.drawable.ic_statistics, StatisticsActivity.class));
		items.add(new MenuListViewItem(R.string.service_bring_me_home, R.drawable.ic_bring_me_home,
				BringMeHomeActivity.class));

		if (Constants.MULTIPLE_LIVESTREAMS_ENABLED) {
			// Here the row gets a MenuListViewItemFunc, which receives the tapped row, instead of
			// a target activity class.
			items.add(new MenuListViewItem(R.string.service_livecam, R.drawable.ic_livecam,
					new MenuListViewItemFunc() {
						@Override
						public void run(View row) {
							// Display livecam picker
							final CharSequence[] livestreamNames = {
									getContext().getResources().getString(R.string.service_livecam_bavaria),
									getContext().getResources().getString(R.string.service_livecam_loewenbrau),
									getContext().getResources().getString(R.string.service_livecam_schausteller) };

							// A new dialog is built on every tap, so the names are read from
							// resources each time and follow the current language.
							AlertDialog.Builder builder = new AlertDialog.Builder(getContext(),
									R.style.AlertDialog_Default);

							// The index which follows the order of the livestreamNames array, so the three
							// strings must stay in step with the 0, 1 and 2 branches.
							AlertDialog alertDialog = builder.setItems(livestreamNames, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// Any index other than 0, 1 or 2 starts nothing.
									if (which == 0) {
										MenuListRecyclerViewAdapter.startActivityFromRow(row,
												LivestreamBavariaActivity.class);
									} else if (which == 1) {
										MenuListRecyclerViewAdapter.startActivityFromRow(row,
												LivestreamLoewenbraeuActivity.class);
									} else if (which == 2) {
										MenuListRecyclerViewAdapter.startActivityFromRow(row,
												LivestreamSchaustellerstrasseActivity.class);
									}
								} // onClick()
							}).create();

							alertDialog.setTitle(
									getContext().getResources().getString(R.string.service_livecam_picker));
							// Cancelable lets back or a tap outside close the picker without
							// starting any stream.
							alertDialog.setCancelable(true);
							alertDialog.show();
						}// run()
					}));
		} else {
			// With a single livestream, the entry opens the Bavaria stream directly and shows no
			// picker.
			items.add(new MenuListViewItem(R.string.service_livecam, R.drawable.ic_livecam,
					LivestreamBavariaActivity.class));
		}

		return items;
	} // getItems()

} // ServiceFragment
