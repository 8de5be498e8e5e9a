package unnamed;

import java.io.Serializable;

/** One choice of a form's select or check field: the text shown and the value sent. */
public final class FormOption implements Serializable {
    public String text = "";
    public String value = "";

    public FormOption(DataNode node) {
        this.text = node.getText("Text");
        this.value = node.getText("Value");
    }
}
