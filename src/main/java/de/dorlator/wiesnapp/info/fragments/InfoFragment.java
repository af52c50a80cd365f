/*
 * Supplies the title and menu rows for the info section to the menu-list base fragment. The first
 * row has a header string and image but no activity class, so it uses the two-argument
 * constructor. Each later row pairs a label and icon with the activity class it opens.
 */
package de.dorlator.wiesnapp.info.fragments;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.generic.MenuListFragement;
import de.dorlator.wiesnapp.generic.MenuListViewItem;
import de.dorlator.wiesnapp.info.content.arrival.activities.ArrivalActivity;
import de.dorlator.wiesnapp.info.content.barometer.activities.BarometerActivity;
import de.dorlator.wiesnapp.info.content.faqs.activities.FrequentlyAskedQuestionsActivity;
import de.dorlator.wiesnapp.info.content.phonenumbers.activities.PhoneNumbersActivity;
import de.dorlator.wiesnapp.info.content.program.activites.ProgramActivity;
import de.dorlator.wiesnapp.info.content.weather.activities.WeatherActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * [Information] Fragment for Info section.
 */
public class InfoFragment extends MenuListFragement {

    @Override
    protected String getTitle() {
        // getContext() returns null while the fragment is detached, so this may only run while it
        // is attached.
        return getContext().getResources().getString(R.string.info_title);
    }

    @Override
    protected List<MenuListViewItem> getItems() {
        // A new list is built on each call, and the order of the adds fixes the order handed to
        // the base class.
        List<MenuListViewItem> items = new ArrayList<>();

        items.add(new MenuListViewItem(R.string.info_subtitle, R.drawable.info_title));
        items.add(new MenuListViewItem(R.string.info_program, R.drawable.ic_program, ProgramActivity.class));
        items.add(new MenuListViewItem(R.string.info_weather, R.drawable.ic_weather, WeatherActivity.class));
        items.add(new MenuListViewItem(R.string.info_barometer, R.drawable.ic_barometer, BarometerActivity.class));
        items.add(new MenuListViewItem(R.string.info_arrival, R.drawable.ic_arrival, ArrivalActivity.class));
        items.add(new MenuListViewItem(R.string.info_phone_numbers, R.drawable.ic_phone, PhoneNumbersActivity.class));
        items.add(new MenuListViewItem(R.string.info_faq, R.drawable.ic_faq, FrequentlyAskedQuestionsActivity.class));

        return items;
    }

}
