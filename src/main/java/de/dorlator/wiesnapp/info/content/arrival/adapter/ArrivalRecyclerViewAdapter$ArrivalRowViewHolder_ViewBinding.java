/*
 * Fills the row container, icon, label and spacer of an ArrivalRowViewHolder from an inflated
 * arrival_list_row view. The adapter later sets the text, the drawable, the spacer's visibility
 * and the click handling through these fields. unbind() nulls all four and works once.
 */
package de.dorlator.wiesnapp.info.content.arrival.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.dorlator.wiesnapp.R;

/**
 * Binds the row, icon, text and bottom spacer of an arrival option or web row. The spacer is
 * fetched as a plain View.
 */
public class ArrivalRecyclerViewAdapter$ArrivalRowViewHolder_ViewBinding implements Unbinder {
  private ArrivalRecyclerViewAdapter.ArrivalRowViewHolder target;

  @UiThread
  public ArrivalRecyclerViewAdapter$ArrivalRowViewHolder_ViewBinding(ArrivalRecyclerViewAdapter.ArrivalRowViewHolder target,
      View source) {
    this.target = target;

    // This LinearLayout is the view the adapter attaches the map click listener to for option
    // rows.
    target.row = Utils.findRequiredViewAsType(source, R.id.row, "field 'row'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.arrivalImageView, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.arrivalTextView, "field 'textView'", TextView.class);
    // Only presence is checked, with no type cast; the adapter uses the spacer solely through
    // setVisibility.
    target.spacerBottom = Utils.findRequiredView(source, R.id.spacerBottom, "field 'spacerBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ArrivalRecyclerViewAdapter.ArrivalRowViewHolder target = this.target;
    // A repeated unbind() finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.row = null;
    target.imageView = null;
    target.textView = null;
    target.spacerBottom = null;
  }
}
