package unnamed;

/** A row of a list that only shows a text, such as the "load more" row at a list's end. */
public final class TextListItem {
    public String text;

    public TextListItem(String text) {
        this.text = text;
    }
}
