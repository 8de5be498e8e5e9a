package unnamed;

import java.util.ArrayList;

/** A good shown on a personal centre: title, price, pictures and what a tap opens. */
public final class ItemInfo {
    public String title;
    public PriceInfo priceInfo;
    public ArrayList images = new ArrayList();
    public ActionItem target;

    /** The price as shown. */
    public static final class PriceInfo {
        private final String price;

        PriceInfo(String price) {
            this.price = price;
        }

        public String getPriceText() {
            return "\u00a5" + price;
        }
    }

    public ItemInfo(DataNode node) {
        this.title = node.getText("Title");
        this.priceInfo = new PriceInfo(node.getText("Price"));
        ArrayList list = node.getChildren("Images");
        for (int i = 0; i < list.size(); i++) {
            this.images.add(((DataNode) list.get(i)).text());
        }
        this.target = new ActionItem(node.getChild("Target"));
    }
}
