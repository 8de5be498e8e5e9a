/*
 * Builds a page of orders from an answer node. It reads the status and the page numbers, both
 * defaulting to 1, then makes one Order per Orders/Order child with its fields copied from that
 * node.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** One page of the user's orders. */
public final class MyOrder implements Serializable {
    public ApiStatusResponse status;
    public int page;
    public int pageCount;
    /**
     * Holds MyOrder.Order objects in the order the answer lists them.
     */
    public ArrayList orders = new ArrayList();

    /** One order: its TID, state, total and what it holds. */
    public static final class Order implements Serializable {
        public long tid;
        public boolean paid;
        public String state;
        public String total;
        public String title;
    }

    public MyOrder(DataNode node) {
        status = new ApiStatusResponse(node.getChild("StatusInfo"));
        page = node.getInt("Page", 1);
        pageCount = node.getInt("PageCount", 1);
        ArrayList list = node.getChild("Orders").getChildren("Order");
        for (int i = 0; i < list.size(); i++) {
            DataNode n = (DataNode) list.get(i);
            Order order = new Order();
            // Falls back to 0 when the node gives no TID, so 0 does not single out one order.
            order.tid = n.getLong("TID", 0);
            order.paid = n.getBoolean("Paid");
            order.state = n.getText("State");
            order.total = n.getText("Total");
            order.title = n.getText("Title");
            orders.add(order);
        }
    }
}
