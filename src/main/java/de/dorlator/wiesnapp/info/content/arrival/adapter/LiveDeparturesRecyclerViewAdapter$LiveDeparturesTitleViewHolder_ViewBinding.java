/*
 * Binds the header text view of the live departures list into the title holder's title field and
 * clears it on unbind. The target reference doubles as the bound state: unbind nulls it first, so
 * a repeated unbind throws IllegalStateException instead of clearing twice.
 */
package de.dorlator.wiesnapp.info.content.arrival.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.dorlator.wiesnapp.R;

public class LiveDeparturesRecyclerViewAdapter$LiveDeparturesTitleViewHolder_ViewBinding implements Unbinder {
  private LiveDeparturesRecyclerViewAdapter.LiveDeparturesTitleViewHolder target;

  @UiThread
  public LiveDeparturesRecyclerViewAdapter$LiveDeparturesTitleViewHolder_ViewBinding(LiveDeparturesRecyclerViewAdapter.LiveDeparturesTitleViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.textView, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveDeparturesRecyclerViewAdapter.LiveDeparturesTitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
