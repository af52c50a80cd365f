/*
 * Fills a MapDisplaySettingsViewHolder's title and switch fields by looking up their views by ID
 * in the row view, and sets them back to null on unbind.
 */
package de.dorlator.wiesnapp.map.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.dorlator.wiesnapp.R;

public class MapDisplaySettingsRecyclerViewAdapter$MapDisplaySettingsViewHolder_ViewBinding implements Unbinder {
  private MapDisplaySettingsRecyclerViewAdapter.MapDisplaySettingsViewHolder target;

  @UiThread
  public MapDisplaySettingsRecyclerViewAdapter$MapDisplaySettingsViewHolder_ViewBinding(MapDisplaySettingsRecyclerViewAdapter.MapDisplaySettingsViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the ID is absent from the row or the view has another type. The quoted
    // text names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.map_display_settings_title, "field 'title'", TextView.class);
    target.settingsSwitch = Utils.findRequiredViewAsType(source, R.id.map_display_settings_switch, "field 'settingsSwitch'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapDisplaySettingsRecyclerViewAdapter.MapDisplaySettingsViewHolder target = this.target;
    // A second unbind fails here, because the first call cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The holder's fields are nulled so they no longer point at the row's views.
    target.title = null;
    target.settingsSwitch = null;
  }
}
