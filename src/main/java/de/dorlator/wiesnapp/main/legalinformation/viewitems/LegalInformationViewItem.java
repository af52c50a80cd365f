/*
 * Holds a title and body text for one legal-information entry. The title is looked up from a
 * string resource at construction; the text is either given directly or, with the second
 * constructor, looked up from a resource ID too.
 */
package de.dorlator.wiesnapp.main.legalinformation.viewitems;

import android.content.Context;

public class LegalInformationViewItem {
    private String title;
    private String text;

    public LegalInformationViewItem(Context context, int titleId, String text) {
        this.title = context.getResources().getString(titleId);
        this.text = text;
    }

    public LegalInformationViewItem(Context context, int titleId, int textId) {
        this(context, titleId, context.getResources().getString(textId));
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
