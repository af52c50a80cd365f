/*
 * Shows the FAQ list in a RecyclerView. The constructor copies the questions from the DataManager
 * singleton into view items once. Rows are inflated in onCreateViewHolder and filled in
 * onBindViewHolder. Because items are never refreshed, later changes in DataManager are not shown
 * unless a new adapter is created.
 */
package de.dorlator.wiesnapp.info.content.faqs.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.core.helper.DeprecationHelper;
import de.dorlator.wiesnapp.core.infrastructure.DataManager;
import de.dorlator.wiesnapp.core.models.data.FrequentlyAskedQuestion;
import de.dorlator.wiesnapp.info.content.faqs.viewitems.FrequentlyAskedQuestionsViewItem;

import java.util.ArrayList;
import java.util.List;

public class FrequentlyAskedQuestionsRecyclerViewAdapter extends RecyclerView.Adapter<FrequentlyAskedQuestionsRecyclerViewAdapter.FrequentlyAskedQuestionViewHolder> {

    /**
     * Filled only in the constructor; its order is the order DataManager returns.
     */
    private List<FrequentlyAskedQuestionsViewItem> items = new ArrayList<>();

    public FrequentlyAskedQuestionsRecyclerViewAdapter() {
        // A null list here would make the loop throw a NullPointerException.
        List<FrequentlyAskedQuestion> questions = DataManager.getInstance().getFrequentlyAskedQuestions();
        for (FrequentlyAskedQuestion question : questions) {
            items.add(new FrequentlyAskedQuestionsViewItem(question));
        }
    }

    @Override
    public FrequentlyAskedQuestionViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Context context = viewGroup.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = layoutInflater.inflate(R.layout.faqs_list_row, viewGroup, false);
        return new FrequentlyAskedQuestionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FrequentlyAskedQuestionViewHolder viewHolder, int position) {
        FrequentlyAskedQuestionsViewItem viewItem = items.get(position);

        viewHolder.textViewQuestion.setText(viewItem.getTitle());
        viewHolder.textViewAnswer.setText(viewItem.getText());
        // The drawable is looked up on every bind, using the image view's own context.
        viewHolder.imageView.setImageDrawable(DeprecationHelper.getDrawable(viewHolder.imageView.getContext(), viewItem.getResourceId()));
        // Only the last row shows the spacer. With 5 items only position 4 does. GONE must be set
        // explicitly because recycled holders may still carry VISIBLE from an earlier last row.
        viewHolder.spacerBottom.setVisibility(position == items.size() - 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds a row's views; ButterKnife fills the annotated fields through the generated binding
     * class.
     */
    protected class FrequentlyAskedQuestionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.faqs_list_item_image_view)
        ImageView imageView;

        @BindView(R.id.faqs_list_item_text_view_question)
        TextView textViewQuestion;

        @BindView(R.id.faqs_list_item_text_view_answer)
        TextView textViewAnswer;

        @BindView(R.id.spacerBottom)
        View spacerBottom;

        private FrequentlyAskedQuestionViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
            // The white tint is set once per holder, not per bind. SRC_ATOP paints white over the
            // icon's opaque pixels and keeps its transparency.
            imageView.setColorFilter(DeprecationHelper.getColor(imageView.getContext(), android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        }
    }
}
