/*
 * Connects the statistics row holder to its views: a title, three icon/caption/value triples
 * (visitors, beer sales, beer price) and a bottom spacer. The constructor fills each field from
 * the row view when the holder binds itself. `unbind` later clears every field so the holder no
 * longer references the views. `unbind` must follow construction and can be called only once.
 */
package de.dorlator.wiesnapp.service.content.statistics.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.dorlator.wiesnapp.R;

public class StatisticsRecyclerViewAdapter$StatisticsViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null once `unbind` has run; the null check in `unbind` relies on this.
   */
  private StatisticsRecyclerViewAdapter.StatisticsViewHolder target;

  @UiThread
  public StatisticsRecyclerViewAdapter$StatisticsViewHolder_ViewBinding(StatisticsRecyclerViewAdapter.StatisticsViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the row or the view has another type,
    // and names the field in its message. A layout that lacks one of these ids therefore fails at
    // bind time rather than on first use.
    target.title = Utils.findRequiredViewAsType(source, R.id.statistics_title, "field 'title'", TextView.class);
    target.visitionsImageView = Utils.findRequiredViewAsType(source, R.id.statistics_image_view_visitors, "field 'visitionsImageView'", ImageView.class);
    target.visitorsTitle = Utils.findRequiredViewAsType(source, R.id.statistics_text_view_visitors_title, "field 'visitorsTitle'", TextView.class);
    target.visitorsValue = Utils.findRequiredViewAsType(source, R.id.statistics_text_view_visitors_value, "field 'visitorsValue'", TextView.class);
    target.beerSalesImageView = Utils.findRequiredViewAsType(source, R.id.statistics_image_view_beer_sales, "field 'beerSalesImageView'", ImageView.class);
    target.beerSalesTitle = Utils.findRequiredViewAsType(source, R.id.statistics_text_view_beer_sales_title, "field 'beerSalesTitle'", TextView.class);
    target.beerSalesValue = Utils.findRequiredViewAsType(source, R.id.statistics_text_view_beer_sales_value, "field 'beerSalesValue'", TextView.class);
    target.beerPriceImageView = Utils.findRequiredViewAsType(source, R.id.statistics_image_view_beer_price, "field 'beerPriceImageView'", ImageView.class);
    target.beerPriceTitle = Utils.findRequiredViewAsType(source, R.id.statistics_text_view_beer_price_title, "field 'beerPriceTitle'", TextView.class);
    target.beerPriceValue = Utils.findRequiredViewAsType(source, R.id.statistics_text_view_beer_price_value, "field 'beerPriceValue'", TextView.class);
    // The spacer is fetched as a plain View because the adapter only changes its visibility.
    target.spacerBottom = Utils.findRequiredView(source, R.id.spacerBottom, "field 'spacerBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsRecyclerViewAdapter.StatisticsViewHolder target = this.target;
    // Because `this.target` is cleared before the fields, any second call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.visitionsImageView = null;
    target.visitorsTitle = null;
    target.visitorsValue = null;
    target.beerSalesImageView = null;
    target.beerSalesTitle = null;
    target.beerSalesValue = null;
    target.beerPriceImageView = null;
    target.beerPriceTitle = null;
    target.beerPriceValue = null;
    target.spacerBottom = null;
  }
}
