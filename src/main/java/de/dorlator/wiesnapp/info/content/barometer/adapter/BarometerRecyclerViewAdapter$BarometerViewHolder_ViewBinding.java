/*
 * Fills the day title, bar and spacer of a BarometerViewHolder from a row view and nulls them in
 * unbind(). The title is type-checked as a TextView; the other two are only checked for presence,
 * so any view class in the layout satisfies them.
 */
package de.dorlator.wiesnapp.info.content.barometer.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.dorlator.wiesnapp.R;

/**
 * Binds the day title, the barometer bar and the bottom spacer of a barometer row. The bar and the
 * spacer are fetched as plain Views.
 */
public class BarometerRecyclerViewAdapter$BarometerViewHolder_ViewBinding implements Unbinder {
  private BarometerRecyclerViewAdapter.BarometerViewHolder target;

  @UiThread
  public BarometerRecyclerViewAdapter$BarometerViewHolder_ViewBinding(
      BarometerRecyclerViewAdapter.BarometerViewHolder target, View source) {
    this.target = target;

    // Throws if barometerTitle is missing or is not a TextView, so a layout mismatch fails as soon
    // as the holder is created.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.barometerTitle, "field 'titleTextView'", TextView.class);
    target.barometerView = Utils.findRequiredView(source, R.id.barometerView, "field 'barometerView'");
    target.spacerBottom = Utils.findRequiredView(source, R.id.spacerBottom, "field 'spacerBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BarometerRecyclerViewAdapter.BarometerViewHolder target = this.target;
    // A repeated unbind() finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.barometerView = null;
    target.spacerBottom = null;
  }
}
