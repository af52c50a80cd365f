/*
 * Binds the FAQ view holder's fields to views found by id in a row layout, and clears them again
 * on unbind. The constructor fills the fields, and a single later unbind call nulls them.
 */
package de.dorlator.wiesnapp.info.content.faqs.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.dorlator.wiesnapp.R;

public class FrequentlyAskedQuestionsRecyclerViewAdapter$FrequentlyAskedQuestionViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind, then becomes null so a second unbind can be detected.
   */
  private FrequentlyAskedQuestionsRecyclerViewAdapter.FrequentlyAskedQuestionViewHolder target;

  /**
   * findRequiredViewAsType throws if an id is missing from the layout or the view has another
   * type, so a changed layout fails when the binding is created, not later.
   */
  @UiThread
  public FrequentlyAskedQuestionsRecyclerViewAdapter$FrequentlyAskedQuestionViewHolder_ViewBinding(
      FrequentlyAskedQuestionsRecyclerViewAdapter.FrequentlyAskedQuestionViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.faqs_list_item_image_view, "field 'imageView'", ImageView.class);
    target.textViewQuestion = Utils.findRequiredViewAsType(source, R.id.faqs_list_item_text_view_question, "field 'textViewQuestion'", TextView.class);
    target.textViewAnswer = Utils.findRequiredViewAsType(source, R.id.faqs_list_item_text_view_answer, "field 'textViewAnswer'", TextView.class);
    target.spacerBottom = Utils.findRequiredView(source, R.id.spacerBottom, "field 'spacerBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FrequentlyAskedQuestionsRecyclerViewAdapter.FrequentlyAskedQuestionViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding keeps no reference to the holder.
    this.target = null;

    // Dropping the view references lets the row's views be collected even while the holder object
    // survives.
    target.imageView = null;
    target.textViewQuestion = null;
    target.textViewAnswer = null;
    target.spacerBottom = null;
  }
}
