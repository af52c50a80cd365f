/*
 * Wraps one Translation for the dictionary list; both getters read through to the wrapped object
 * on each call.
 */
package de.dorlator.wiesnapp.service.content.dictionary.viewitems;

import de.dorlator.wiesnapp.core.models.data.Translation;

public class DictionaryViewItem {

    private Translation translation;

    public DictionaryViewItem(Translation translation) {
        this.translation = translation;
    }

    public String getOriginalString() {
        return translation.getOriginalString();
    }

    public String getTranslatedString() {
        return translation.getTranslatedString();
    }
}
