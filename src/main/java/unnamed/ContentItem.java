package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One entry of a server answer: its kind, actions and the extra parts its kind carries. (Shake's part
 * only: the lists area writes the rest.)
 */
public final class ContentItem implements Serializable {
    /** A shake result's kind: 11 prize, 12 card, 18 coupon, 19 picture. */
    public int type;
    public ArrayList actions = new ArrayList();
    public Extra extra = new Extra();

    public ContentItem(DataNode node) {
        this.type = node.getInt("Type", 0);
        ArrayList list = node.getChild("Actions").getChildren("ActionItem");
        for (int i = 0; i < list.size(); i++) {
            this.actions.add(new ActionItem((DataNode) list.get(i)));
        }
        this.extra.prize = new Prize(node.getChild("Prize"));
        this.extra.card = new Card(node.getChild("Card"));
        this.extra.coupon = new Coupon(node.getChild("Coupon"));
    }

    /** The extra parts of an item, by kind. */
    public static final class Extra implements Serializable {
        public Prize prize;
        public Card card;
        public Coupon coupon;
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
