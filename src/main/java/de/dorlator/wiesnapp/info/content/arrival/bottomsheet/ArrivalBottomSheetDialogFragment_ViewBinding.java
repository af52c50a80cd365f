/*
 * Assigns the fragment's RecyclerView from the inflated sheet view and releases it in unbind().
 * Unlike the activity bindings, it has only the constructor that takes an explicit source view,
 * which is the view inflated in onCreateView.
 */
package de.dorlator.wiesnapp.info.content.arrival.bottomsheet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.dorlator.wiesnapp.R;

/**
 * Fills the station list field of the arrival bottom sheet from arrival_bottom_sheet.
 */
public class ArrivalBottomSheetDialogFragment_ViewBinding implements Unbinder {
  private ArrivalBottomSheetDialogFragment target;

  @UiThread
  public ArrivalBottomSheetDialogFragment_ViewBinding(ArrivalBottomSheetDialogFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArrivalBottomSheetDialogFragment target = this.target;
    // A second unbind() throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
