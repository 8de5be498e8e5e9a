package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** One entry of a list, grid or map answer: its texts, image, actions and the extra parts its kind carries. */
public final class ContentItem implements Serializable {
    public String id = "";
    public String title = "";
    public String summary = "";
    public String imageUrl = "";
    public ArrayList actions = new ArrayList();
    public Extra extra = new Extra();

    public ContentItem(DataNode node) {
        this.id = node.getText("ID");
        this.title = node.getText("Title");
        this.summary = node.getText("Summary");
        this.imageUrl = node.getText("ImageUrl");
        ArrayList list = node.getChild("Actions").getChildren("ActionItem");
        for (int i = 0; i < list.size(); i++) {
            this.actions.add(new ActionItem((DataNode) list.get(i)));
        }
        this.extra.location = new Place(node.getChild("Location"));
    }

    /** The extra parts of an item, by kind. */
    public static final class Extra implements Serializable {
        public Place location;
    }

    /** A place on the map and its card: coordinates as decimal-degree text, empty when the item has none. */
    public static final class Place implements Serializable {
        public String latitude;
        public String longitude;
        public String name;
        public String title;
        public String summary;
        public String address;
        public String phone;
        public String contentUrl;
        public String imageUrl;
        public String sourceName;
        public String category;
        public String publishTime;

        public Place(DataNode node) {
            this.latitude = node.getText("Latitude");
            this.longitude = node.getText("Longitude");
            this.name = node.getText("Name");
            this.title = node.getText("Title");
            this.summary = node.getText("Summary");
            this.address = node.getText("Address");
            this.phone = node.getText("Phone");
            this.contentUrl = node.getText("ContentUrl");
            this.imageUrl = node.getText("ImageUrl");
            this.sourceName = node.getText("SourceName");
            this.category = node.getText("Category");
            this.publishTime = node.getText("PublishTime");
        }
    }
}
