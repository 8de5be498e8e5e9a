package unnamed;

import java.io.Serializable;

/** One source of a page (an image strip entry): its id, opened as SourceID, and its image. */
public final class SourceItem implements Serializable {
    public String id = "";
    public String name = "";
    public String imageUrl = "";

    public SourceItem() {
    }

    public SourceItem(DataNode node) {
        this.id = node.getText("ID");
        this.name = node.getText("Name");
        this.imageUrl = node.getText("ImageUrl");
    }
}
