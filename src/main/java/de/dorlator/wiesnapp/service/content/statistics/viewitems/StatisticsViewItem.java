/*
 * Wraps one Statistics record and turns its fields into display strings: the year as title,
 * visitors and beer sales with digit grouping, and the beer price unchanged.
 */
package de.dorlator.wiesnapp.service.content.statistics.viewitems;

import de.dorlator.wiesnapp.core.models.data.Statistics;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Class representing the UI of a {@link Statistics} item.
 */
public class StatisticsViewItem {

    private Statistics statistics;

    public StatisticsViewItem(Statistics statistics) {
        this.statistics = statistics;
    }

    public String getTitle() {
        return statistics.getYear();
    }

    public String getVisitors() {
        // A new formatter is built from the default locale on each call; "#,###" groups every
        // three digits with that locale's separator and shows no fraction digits, so 6300000 reads
        // 6,300,000 in English and 6.300.000 in German.
        DecimalFormat numberFormat = (DecimalFormat) NumberFormat.getInstance();
        numberFormat.applyPattern("#,###");

        return numberFormat.format(statistics.getVisitors());
    }

    public String getBeersales() {
        DecimalFormat numberFormat = (DecimalFormat) NumberFormat.getInstance();
        numberFormat.applyPattern("#,###");

        return numberFormat.format(statistics.getBeersales());
    }

    public String getBeerprice() {
        return statistics.getBeerprice();
    }
}
