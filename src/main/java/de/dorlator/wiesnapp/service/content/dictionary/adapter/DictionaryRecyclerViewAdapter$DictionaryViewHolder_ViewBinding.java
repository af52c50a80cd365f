/*
 * Binds and releases the two TextView fields of a dictionary view holder, as ButterKnife expects
 * of a binding class. The constructor looks up each view by id under the source view and fails if
 * a view is absent or has the wrong type. unbind then clears both fields and may run only once.
 */
package de.dorlator.wiesnapp.service.content.dictionary.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.dorlator.wiesnapp.R;

public class DictionaryRecyclerViewAdapter$DictionaryViewHolder_ViewBinding implements Unbinder {
  private DictionaryRecyclerViewAdapter.DictionaryViewHolder target;

  @UiThread
  public DictionaryRecyclerViewAdapter$DictionaryViewHolder_ViewBinding(DictionaryRecyclerViewAdapter.DictionaryViewHolder target,
      View source) {
    this.target = target;

    target.originalText = Utils.findRequiredViewAsType(source, R.id.dictionary_list_item_original_text, "field 'originalText'", TextView.class);
    target.translatedText = Utils.findRequiredViewAsType(source, R.id.dictionary_list_item_translated_text, "field 'translatedText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DictionaryRecyclerViewAdapter.DictionaryViewHolder target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.originalText = null;
    target.translatedText = null;
  }
}
