/*
 * Reads an order preview: each Items/Item becomes a CartItem, followed by the totals and, if
 * present, the receiver.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** What an order of the chosen cart items would be: the items, the total and the default receiver. */
public final class OrderConfirmResponse implements Serializable {
    public ApiStatusResponse status;
    public String cartIds;
    public ArrayList items = new ArrayList();
    public int totalCount;
    public String totalPrice;
    public ReceiverInfo receiver;

    public OrderConfirmResponse(DataNode node) {
        status = new ApiStatusResponse(node.getChild("StatusInfo"));
        cartIds = node.getText("CartIDs");
        ArrayList list = node.getChild("Items").getChildren("Item");
        for (int i = 0; i < list.size(); i++) {
            items.add(new CartItem((DataNode) list.get(i), 0));
        }
        // The count falls back to 0; the price stays as text.
        totalCount = node.getInt("TotalCount", 0);
        totalPrice = node.getText("TotalPrice");
        // Receiver is checked through getChildren first, so receiver stays null when the answer
        // has none and callers must handle null.
        if (node.getChildren("Receiver").size() > 0) {
            receiver = new ReceiverInfo(node.getChild("Receiver"));
        }
    }
}
