package unnamed;

import java.util.ArrayList;

/** The user's receiver addresses; hasData is false when the answer holds no list. */
public final class ReceiverListResult {
    public ApiStatusResponse status;
    public boolean hasData;
    public ArrayList receivers = new ArrayList();

    public ReceiverListResult(DataNode node) {
        status = new ApiStatusResponse(node.getChild("StatusInfo"));
        ArrayList list = node.getChild("Receivers").getChildren("Receiver");
        hasData = node.getChildren("Receivers").size() > 0;
        for (int i = 0; i < list.size(); i++) {
            receivers.add(new ReceiverInfo((DataNode) list.get(i)));
        }
    }
}
