package unnamed;

import java.io.Serializable;

/** One query choice of a list answer (a catalog): its label, the value it queries and its picture. */
public final class QueryEntry implements Serializable {
    public String name;
    public String value;
    public String imageUrl;
    public int count;

    public QueryEntry(DataNode node) {
        this.name = node.getText("Name");
        this.value = node.getText("Value");
        this.imageUrl = node.getText("ImageUrl");
        this.count = node.getInt("Count", 0);
    }
}
