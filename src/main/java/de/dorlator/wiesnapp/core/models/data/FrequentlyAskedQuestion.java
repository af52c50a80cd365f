package de.dorlator.wiesnapp.core.models.data;

/**
 * A question of the FAQ and its answer, read from the string resources faq_title_N / faq_text_N.
 */
public class FrequentlyAskedQuestion {
    private String title;
    private String text;

    public FrequentlyAskedQuestion(String title, String text) {
        this.title = title;
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
