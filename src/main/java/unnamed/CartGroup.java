/*
 * Reads one shop's group from a cart answer, building a CartItem for each Item under Items and
 * giving every item this group's shopId.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** The cart's items of one shop. */
public final class CartGroup implements Serializable {
    public int shopId;
    public String shopName;
    public String shopIcon;
    public ArrayList items = new ArrayList();

    public CartGroup(DataNode node) {
        shopId = node.getInt("ShopID", 0);
        shopName = node.getText("ShopName");
        shopIcon = node.getText("ShopIcon");
        // A missing Items child yields an empty node, so the group then has no items.
        ArrayList list = node.getChild("Items").getChildren("Item");
        for (int i = 0; i < list.size(); i++) {
            items.add(new CartItem((DataNode) list.get(i), shopId));
        }
    }
}
