/*
 * Presents the dictionary as a RecyclerView list of original and translated text pairs. The
 * constructor copies every translation from the DataManager singleton into view items once and
 * sorts them. Later additions to or removals from the dictionary therefore never reach this list.
 * Each bind reads the item at the given position and fills the holder's two TextViews.
 */
package de.dorlator.wiesnapp.service.content.dictionary.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.core.infrastructure.DataManager;
import de.dorlator.wiesnapp.core.models.data.Translation;
import de.dorlator.wiesnapp.service.content.dictionary.viewitems.DictionaryViewItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DictionaryRecyclerViewAdapter extends
        RecyclerView.Adapter<DictionaryRecyclerViewAdapter.DictionaryViewHolder> {

    private List<DictionaryViewItem> items = new ArrayList<>();

    public DictionaryRecyclerViewAdapter() {
        List<Translation> translations = DataManager.getInstance().getDictionary();
        for (Translation translation : translations) {
            items.add(new DictionaryViewItem(translation));
        }

        // Sorts alphabetically by original text, ignoring case: "apple" comes before "Bier"
        // because 'a' precedes 'b' once case is folded. Items with equal keys keep their order,
        // since Collections.sort is stable.
        Collections.sort(items, new Comparator<DictionaryViewItem>() {
            @Override
            public int compare(DictionaryViewItem item1, DictionaryViewItem item2) {
                return item1.getOriginalString().compareToIgnoreCase(item2.getOriginalString());
            }
        });
    }

    @Override
    public DictionaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // still passed so that the row's layout params are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dictionary_list_row, parent, false);
        return new DictionaryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DictionaryViewHolder holder, int position) {
        DictionaryViewItem viewItem = items.get(position);
        holder.originalText.setText(viewItem.getOriginalString());
        holder.translatedText.setText(viewItem.getTranslatedString());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    protected class DictionaryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.dictionary_list_item_original_text)
        TextView originalText;

        @BindView(R.id.dictionary_list_item_translated_text)
        TextView translatedText;

        private DictionaryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
