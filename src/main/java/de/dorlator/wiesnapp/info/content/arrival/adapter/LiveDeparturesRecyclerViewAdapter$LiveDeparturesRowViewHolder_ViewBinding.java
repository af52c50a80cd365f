/*
 * Finds the line, station and time text views and the bottom spacer view of a departure row by id
 * and assigns them to the row holder's fields, then nulls them all on unbind. The spacer is looked
 * up as a plain View without a type check. Calling unbind after the bindings were cleared throws
 * IllegalStateException.
 */
package de.dorlator.wiesnapp.info.content.arrival.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.dorlator.wiesnapp.R;

public class LiveDeparturesRecyclerViewAdapter$LiveDeparturesRowViewHolder_ViewBinding implements Unbinder {
  private LiveDeparturesRecyclerViewAdapter.LiveDeparturesRowViewHolder target;

  @UiThread
  public LiveDeparturesRecyclerViewAdapter$LiveDeparturesRowViewHolder_ViewBinding(LiveDeparturesRecyclerViewAdapter.LiveDeparturesRowViewHolder target,
      View source) {
    this.target = target;

    target.line = Utils.findRequiredViewAsType(source, R.id.departures_line, "field 'line'", TextView.class);
    target.station = Utils.findRequiredViewAsType(source, R.id.departures_station, "field 'station'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.departures_time, "field 'time'", TextView.class);
    // Unlike the text views, no cast is checked here; any view with this id is accepted.
    target.spacerBottom = Utils.findRequiredView(source, R.id.spacerBottom, "field 'spacerBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveDeparturesRecyclerViewAdapter.LiveDeparturesRowViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line = null;
    target.station = null;
    target.time = null;
    target.spacerBottom = null;
  }
}
