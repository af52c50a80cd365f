/*
 * Binds the title and text TextViews of one legal-information row and clears them in unbind. It
 * has only the two-argument constructor, since a view holder has no window. The adapter's holder
 * supplies its inflated row view as the source.
 */
package de.dorlator.wiesnapp.main.legalinformation.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.dorlator.wiesnapp.R;

/**
 * Sets and clears the holder's title and text fields by id.
 */
public class LegalInformationRecyclerViewAdapter$LegalInformationViewHolder_ViewBinding implements Unbinder {
  private LegalInformationRecyclerViewAdapter.LegalInformationViewHolder target;

  @UiThread
  public LegalInformationRecyclerViewAdapter$LegalInformationViewHolder_ViewBinding(LegalInformationRecyclerViewAdapter.LegalInformationViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.legal_information_list_item_title, "field 'title'", TextView.class);
    // Both must be TextViews in the row layout; any other class makes the lookup throw.
    target.text = Utils.findRequiredViewAsType(source, R.id.legal_information_list_item_text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LegalInformationRecyclerViewAdapter.LegalInformationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.text = null;
  }
}
