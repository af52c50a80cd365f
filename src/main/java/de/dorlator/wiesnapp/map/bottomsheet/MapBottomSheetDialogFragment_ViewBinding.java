/*
 * Sets the bottom sheet's recyclerView from the view the fragment inflated, and nulls it on
 * unbind.
 */
package de.dorlator.wiesnapp.map.bottomsheet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.dorlator.wiesnapp.R;

/**
 * Assigns the sheet's list from its view by id, and clears it again on unbind.
 */
public class MapBottomSheetDialogFragment_ViewBinding implements Unbinder {
  private MapBottomSheetDialogFragment target;

  /**
   * The only constructor takes an explicit root, since the fragment binds against the view it
   * inflates in onCreateView rather than a window.
   */
  @UiThread
  public MapBottomSheetDialogFragment_ViewBinding(MapBottomSheetDialogFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.map_bottom_sheet_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapBottomSheetDialogFragment target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
