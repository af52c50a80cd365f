/*
 * Connects the view fields of ProgramListRecyclerViewAdapter.ProgramViewHolder to the views in one
 * program row, and clears them again. The constructor looks up each field by resource id under the
 * source view. The Utils.findRequiredView calls fail at once if a view is missing or has the wrong
 * type, rather than leaving a null field. unbind clears the fields, and it may run only once per
 * binding.
 */
package de.dorlator.wiesnapp.info.content.program.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.dorlator.wiesnapp.R;

public class ProgramListRecyclerViewAdapter$ProgramViewHolder_ViewBinding implements Unbinder {
  private ProgramListRecyclerViewAdapter.ProgramViewHolder target;

  @UiThread
  public ProgramListRecyclerViewAdapter$ProgramViewHolder_ViewBinding(
      ProgramListRecyclerViewAdapter.ProgramViewHolder target, View source) {
    this.target = target;

    target.row = Utils.findRequiredViewAsType(source, R.id.row, "field 'row'", LinearLayout.class);
    target.programTitleTextView = Utils.findRequiredViewAsType(source, R.id.programTitle, "field 'programTitleTextView'", TextView.class);
    target.programTextView = Utils.findRequiredViewAsType(source, R.id.programTextView, "field 'programTextView'", TextView.class);
    target.weekDayTextView = Utils.findRequiredViewAsType(source, R.id.weekDayTextView, "field 'weekDayTextView'", TextView.class);
    target.monthTextView = Utils.findRequiredViewAsType(source, R.id.monthTextView, "field 'monthTextView'", TextView.class);
    // The spacer is only shown or hidden, so it is looked up as a plain View with no type check.
    target.spacerBottom = Utils.findRequiredView(source, R.id.spacerBottom, "field 'spacerBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgramListRecyclerViewAdapter.ProgramViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this object no longer keeps the
    // holder alive.
    this.target = null;

    target.row = null;
    target.programTitleTextView = null;
    target.programTextView = null;
    target.weekDayTextView = null;
    target.monthTextView = null;
    target.spacerBottom = null;
  }
}
