/*
 * Builds the result from a parsed response node: the status from StatusInfo, the text fields from
 * the Item child, and one SourceItem for each Source child under Related, kept in node order.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** A shop item's details from /weshop/item/WsItemDetails, with the other items of its shop. */
public final class ItemDetailResult implements Serializable {
    public ApiStatusResponse status;
    public String itemId;
    public String title;
    public String price;
    public String description;
    public String shopName;
    public String imageUrl;
    public ArrayList related = new ArrayList();

    public ItemDetailResult(DataNode node) {
        this.status = new ApiStatusResponse(node.getChild("StatusInfo"));
        DataNode item = node.getChild("Item");
        this.itemId = item.getText("ID");
        this.title = item.getText("Title");
        this.price = item.getText("Price");
        this.description = item.getText("Description");
        this.shopName = item.getText("ShopName");
        this.imageUrl = item.getText("ImageUrl");
        // Each Source under Related becomes a SourceItem; with none, related stays an empty list,
        // not null.
        ArrayList list = node.getChild("Related").getChildren("Source");
        for (int i = 0; i < list.size(); i++) {
            related.add(new SourceItem((DataNode) list.get(i)));
        }
    }
}
