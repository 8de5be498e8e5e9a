package unnamed;

import java.io.Serializable;

/** A row of the cart: an item, or the header of its shop's group (only shopId, name and icon set). */
public final class CartItem implements Serializable {
    public int id;
    public int shopId;
    public String name = "";
    public String icon = "";
    public double price;
    public int count;
    public boolean checked;

    public CartItem() {
    }

    public CartItem(DataNode node, int shopId) {
        this.shopId = shopId;
        id = node.getInt("ID", 0);
        name = node.getText("Name");
        icon = node.getText("Icon");
        price = Double.parseDouble("0" + node.getText("Price"));
        count = node.getInt("Count", 1);
    }

    public boolean isHeader() {
        return id == 0;
    }
}
