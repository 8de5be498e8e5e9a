package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** One entry of a server answer (a list, grid, map or shake result): its texts, image, kind, actions and the extra parts its kind carries. */
public final class ContentItem implements Serializable {
    /** A shake result's kind: 11 prize, 12 card, 18 coupon, 19 picture. */
    public int type;
    public String id = "";
    public String title = "";
    public String summary = "";
    public String imageUrl = "";
    public ArrayList actions = new ArrayList();
    public Extra extra = new Extra();

    public ContentItem(DataNode node) {
        this.type = node.getInt("Type", 0);
        this.id = node.getText("ID");
        this.title = node.getText("Title");
        this.summary = node.getText("Summary");
        this.imageUrl = node.getText("ImageUrl");
        ArrayList list = node.getChild("Actions").getChildren("ActionItem");
        for (int i = 0; i < list.size(); i++) {
            this.actions.add(new ActionItem((DataNode) list.get(i)));
        }
        this.extra.location = new Place(node.getChild("Location"));
        this.extra.prize = new Prize(node.getChild("Prize"));
        this.extra.card = new Card(node.getChild("Card"));
        this.extra.coupon = new Coupon(node.getChild("Coupon"));
    }

    /** The extra parts of an item, by kind. */
    public static final class Extra implements Serializable {
        public Place location;
        public Prize prize;
        public Card card;
        public Coupon coupon;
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

    /** A prize won: its picture, name and the date it is valid until. */
    public static final class Prize implements Serializable {
        public String imageUrl;
        public String title;
        public String validity;

        public Prize(DataNode node) {
            imageUrl = node.getText("ImageUrl");
            title = node.getText("Title");
            validity = node.getText("Validity");
        }
    }

    /** A card: an icon, a label and its value with an optional picture. */
    public static final class Card implements Serializable {
        public String iconUrl;
        public String label;
        public String value;
        public String imageUrl;

        public Card(DataNode node) {
            iconUrl = node.getText("IconUrl");
            label = node.getText("Label");
            value = node.getText("Value");
            imageUrl = node.getText("ImageUrl");
        }
    }

    /** A coupon: picture, title, whether it can still be used, summary and remark. */
    public static final class Coupon implements Serializable {
        public String imageUrl;
        public String title;
        public boolean available;
        public String summary;
        public String remark;

        public Coupon(DataNode node) {
            imageUrl = node.getText("ImageUrl");
            title = node.getText("Title");
            available = node.getBoolean("Available");
            summary = node.getText("Summary");
            remark = node.getText("Remark");
        }
    }
}
