package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** The cart: its shop groups, or null groups when the answer holds none. */
public final class CartResponse implements Serializable {
    public ApiStatusResponse status;
    public ArrayList groups;

    public CartResponse(DataNode node) {
        status = new ApiStatusResponse(node.getChild("StatusInfo"));
        if (node.getChildren("Groups").size() > 0) {
            groups = new ArrayList();
            ArrayList list = node.getChild("Groups").getChildren("Group");
            for (int i = 0; i < list.size(); i++) {
                groups.add(new CartGroup((DataNode) list.get(i)));
            }
        }
    }
}
