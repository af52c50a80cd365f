/*
 * Feeds a RecyclerView with one chart row followed by one row per statistics record. The
 * constructor copies the records from DataManager and builds the three line series from them in
 * their original order. Only after that does it reverse the list for the rows below. Position 0 is
 * always the chart row, and position p shows record p-1 of the reversed list; `getItemViewType`,
 * `onCreateViewHolder` and `onBindViewHolder` all assume this layout. The line data is built once
 * and reused on every bind of the chart row.
 */
package de.dorlator.wiesnapp.service.content.statistics.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.core.helper.DeprecationHelper;
import de.dorlator.wiesnapp.core.infrastructure.DataManager;
import de.dorlator.wiesnapp.core.models.data.Statistics;
import de.dorlator.wiesnapp.service.content.statistics.viewitems.StatisticsViewItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StatisticsRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_CHART = 1;
    private static final int TYPE_STATISTICS = 2;

    private Context context;
    /**
     * Private copy of the records, reversed after the chart data is built, so list order and chart
     * order run in opposite directions.
     */
    private List<Statistics> items;
    private LineData lineData;
    /**
     * Set on the first chart bind so the entry animation plays once; later binds of a recycled
     * chart row just redraw.
     */
    private boolean chartInitialized = false;

    public StatisticsRecyclerViewAdapter(final Context context) {
        this.context = context;
        // The copy must be taken before the reversal below, because the chart entries take their x
        // index from this order: x 0 is the first record DataManager returns.
        this.items = new ArrayList<>(DataManager.getInstance().getStatistics());

        // Initialize chart line data
        initializeLineData();

        // Reverse elements of items, to show the newest at top of the list
        Collections.reverse(this.items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        RecyclerView.ViewHolder holder;
        // `viewType` comes from `getItemViewType`; any value other than `TYPE_CHART` gets a
        // statistics row.
        if (viewType == TYPE_CHART) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.statistics_list_row_charts, parent, false);
            holder = new StatisticsChartsViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.statistics_list_row, parent, false);
            holder = new StatisticsViewHolder(v);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder,
                                 final int position) {
        // Tests the position rather than the holder type. This matches `getItemViewType`, so the
        // cast below always receives the chart holder created for `TYPE_CHART`.
        if (position == 0) {
            // Statistics charts item
            final StatisticsChartsViewHolder viewHolder = (StatisticsChartsViewHolder) holder;

            // Hide unwanted elements
            viewHolder.chart.getDescription().setEnabled(false);
            viewHolder.chart.setDrawGridBackground(false);
            viewHolder.chart.setDrawBorders(false);
            viewHolder.chart.setTouchEnabled(false);
            viewHolder.chart.setDragEnabled(false);
            viewHolder.chart.setScaleEnabled(false);
            viewHolder.chart.setPinchZoom(false);
            viewHolder.chart.getLegend().setEnabled(false);
            viewHolder.chart.getXAxis().setEnabled(false);
            viewHolder.chart.getAxisLeft().setEnabled(false);
            viewHolder.chart.getAxisRight().setEnabled(false);
            // No left or right offset, so the lines span the full width; 10 is kept at top and
            // bottom.
            viewHolder.chart.setViewPortOffsets(0, 10, 0, 10);

            // Set data
            viewHolder.chart.setData(lineData);

            // Animate on first bind only
            if (!chartInitialized) {
                // Reveals the lines along the x axis over 1000 ms.
                viewHolder.chart.animateX(1000);
                chartInitialized = true;
            } else {
                // When the animation is skipped, `invalidate` forces a redraw with the data just
                // set.
                viewHolder.chart.invalidate();
            }

            // With an empty list the chart row still exists, so the year labels are set only when
            // there is at least one item.
            if (!items.isEmpty()) {
                // After the reversal, the last list item is the chart's x 0 and the first is its
                // highest x. The two labels therefore sit under the matching ends of the lines.
                viewHolder.yearStart.setText(items.get(items.size() - 1).getYear());
                viewHolder.yearEnd.setText(items.get(0).getYear());
            }
        } else {
            // Statistics item
            final StatisticsViewHolder viewHolder = (StatisticsViewHolder) holder;

            // Convert "Statistics" to "StatisticsViewItem" to get the data in display format
            StatisticsViewItem statistics = new StatisticsViewItem(items.get(position - 1));

            // Set view items
            viewHolder.title.setText(statistics.getTitle());

            // Visitors
            final int visitorsIconColor = position == 1 ? R.color.statistics_visitors : android.R.color.white;
            // Only the first record row (position 1, list index 0) tints its icons in the series
            // colours; every later row uses white. `SRC_ATOP` keeps the icon's shape and replaces
            // its colour.
            viewHolder.visitionsImageView.setColorFilter(DeprecationHelper.getColor(context, visitorsIconColor), PorterDuff.Mode.SRC_ATOP);
            viewHolder.visitorsTitle.setText(context.getResources().getString(R.string.statistics_visitors));
            viewHolder.visitorsValue.setText(statistics.getVisitors());

            // Beersales
            final int beerSalesIconColor = position == 1 ? R.color.statistics_beersales : android.R.color.white;
            viewHolder.beerSalesImageView.setColorFilter(DeprecationHelper.getColor(context, beerSalesIconColor), PorterDuff.Mode.SRC_ATOP);
            viewHolder.beerSalesTitle.setText(context.getResources().getString(R.string.statistics_beer_sales));
            viewHolder.beerSalesValue.setText(statistics.getBeersales());

            // Beerprice
            final int beerPriceIconColor = position == 1 ? R.color.statistics_beerprice : android.R.color.white;
            viewHolder.beerPriceImageView.setColorFilter(DeprecationHelper.getColor(context, beerPriceIconColor), PorterDuff.Mode.SRC_ATOP);
            viewHolder.beerPriceTitle.setText(context.getResources().getString(R.string.statistics_beer_price));
            viewHolder.beerPriceValue.setText(statistics.getBeerprice());

            // Spacer
            viewHolder.spacerBottom.setVisibility(position == items.size() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Adds one extra row for the chart. With 3 records the count is 4, the records occupy
        // positions 1 to 3, and the bottom spacer shows only at position 3, where position equals
        // `items.size()`.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_CHART;
        } else {
            return TYPE_STATISTICS;
        }
    }

    private void initializeLineData() {
        // Initialize line charts
        Utils.init(context);

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        // Add the data
        ArrayList<Entry> valuesVisitors = new ArrayList<>();
        ArrayList<Entry> valuesBeersales = new ArrayList<>();
        ArrayList<Entry> valuesBeerprice = new ArrayList<>();
        // Each record becomes point i in all three series, so the series share x positions. An
        // empty list yields three empty series, and the chart row still renders.
        for (int i = 0; i < items.size(); i++) {
            Statistics statistics = items.get(i);

            final float visitors = statistics.getVisitors();
            final float beersales = statistics.getBeersales();
            // Scale the beer price up to the range of the other series
            final float beerprice = (float) statistics.getBeerpriceValue() * 800000f;
            // Example: a beer price value of 10.5 is plotted at 8,400,000, while visitors and beer
            // sales are plotted as returned.
            valuesVisitors.add(new Entry(i, visitors));
            valuesBeersales.add(new Entry(i, beersales));
            valuesBeerprice.add(new Entry(i, beerprice));
        }

        // Create a dataset per series
        LineDataSet dataSetVisitors = new LineDataSet(valuesVisitors, null);
        // The labels are null, but the legend is disabled in `onBindViewHolder`, so no label is
        // ever shown.
        LineDataSet dataSetBeersales = new LineDataSet(valuesBeersales, null);
        LineDataSet dataSetBeerprice = new LineDataSet(valuesBeerprice, null);

        // Circles are turned off so each series is drawn as a bare line.
        dataSetVisitors.setDrawCircles(false);
        dataSetBeersales.setDrawCircles(false);
        dataSetBeerprice.setDrawCircles(false);

        dataSetVisitors.setColor(DeprecationHelper.getColor(context, R.color.statistics_visitors));
        dataSetBeersales.setColor(DeprecationHelper.getColor(context, R.color.statistics_beersales));
        dataSetBeerprice.setColor(DeprecationHelper.getColor(context, R.color.statistics_beerprice));

        // create a data object with the datasets
        dataSets.add(dataSetVisitors);
        dataSets.add(dataSetBeersales);
        dataSets.add(dataSetBeerprice);
        // Kept in a field and handed to every chart row bind. It is never rebuilt, so later
        // changes in DataManager do not reach the chart.
        lineData = new LineData(dataSets);
    }

    /**
     * Holder for one record row. `ButterKnife.bind` fills the annotated fields through the
     * generated binding, which assigns them directly, so they must stay non-private.
     */
    protected class StatisticsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.statistics_title)
        TextView title;
        @BindView(R.id.statistics_image_view_visitors)
        ImageView visitionsImageView;
        @BindView(R.id.statistics_text_view_visitors_title)
        TextView visitorsTitle;
        @BindView(R.id.statistics_text_view_visitors_value)
        TextView visitorsValue;
        @BindView(R.id.statistics_image_view_beer_sales)
        ImageView beerSalesImageView;
        @BindView(R.id.statistics_text_view_beer_sales_title)
        TextView beerSalesTitle;
        @BindView(R.id.statistics_text_view_beer_sales_value)
        TextView beerSalesValue;
        @BindView(R.id.statistics_image_view_beer_price)
        ImageView beerPriceImageView;
        @BindView(R.id.statistics_text_view_beer_price_title)
        TextView beerPriceTitle;
        @BindView(R.id.statistics_text_view_beer_price_value)
        TextView beerPriceValue;
        @BindView(R.id.spacerBottom)
        View spacerBottom;

        private StatisticsViewHolder(View itemView) {
            super(itemView);
            // The returned Unbinder is dropped, so the fields keep their views for the holder's
            // whole lifetime.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the chart row at position 0; its generated binding fills its three fields the
     * same way.
     */
    protected class StatisticsChartsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.statistic_list_item_chart)
        LineChart chart;
        @BindView(R.id.statistics_list_item_charts_year_start)
        TextView yearStart;
        @BindView(R.id.statistics_list_item_charts_year_end)
        TextView yearEnd;

        private StatisticsChartsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
