/*
 * Adapts a FAQ entry for a list row, passing through its title and text and adding an icon.
 */
package de.dorlator.wiesnapp.info.content.faqs.viewitems;

import android.support.annotation.DrawableRes;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.core.models.data.FrequentlyAskedQuestion;

public class FrequentlyAskedQuestionsViewItem {

    private FrequentlyAskedQuestion question;

    public FrequentlyAskedQuestionsViewItem(FrequentlyAskedQuestion question) {
        this.question = question;
    }

    public String getTitle() {
        return question.getTitle();
    }

    public String getText() {
        return question.getText();
    }

    @DrawableRes
    public int getResourceId() {
        // Every question gets this same icon.
        return R.drawable.faq_item;
    }
}
