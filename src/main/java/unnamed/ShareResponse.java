package unnamed;

import java.io.Serializable;

/** The server's answer to a share request. */
public final class ShareResponse implements Serializable {
    public ApiStatusResponse status;

    public ShareResponse(DataNode node) {
        this.status = new ApiStatusResponse(node.getChild("StatusInfo"));
    }
}
