/*
 * Binds the chart row holder's three fields to the views inside its inflated row, and clears them
 * again. The constructor looks each view up by id and type and fails if one is absent. `unbind`
 * nulls the same fields and may run only once per binding.
 */
package de.dorlator.wiesnapp.service.content.statistics.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

import de.dorlator.wiesnapp.R;

public class StatisticsRecyclerViewAdapter$StatisticsChartsViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are written here. `unbind` sets this to null, which marks the binding as
   * cleared.
   */
  private StatisticsRecyclerViewAdapter.StatisticsChartsViewHolder target;

  @UiThread
  public StatisticsRecyclerViewAdapter$StatisticsChartsViewHolder_ViewBinding(StatisticsRecyclerViewAdapter.StatisticsChartsViewHolder target,
      View source) {
    this.target = target;

    target.chart = Utils.findRequiredViewAsType(source, R.id.statistic_list_item_chart, "field 'chart'", LineChart.class);
    target.yearStart = Utils.findRequiredViewAsType(source, R.id.statistics_list_item_charts_year_start, "field 'yearStart'", TextView.class);
    target.yearEnd = Utils.findRequiredViewAsType(source, R.id.statistics_list_item_charts_year_end, "field 'yearEnd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsRecyclerViewAdapter.StatisticsChartsViewHolder target = this.target;
    // A second call finds null here and throws, so each binding is released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart = null;
    target.yearStart = null;
    target.yearEnd = null;
  }
}
