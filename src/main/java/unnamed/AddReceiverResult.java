package unnamed;

/** The answer to adding a receiver: its new id. */
public final class AddReceiverResult {
    public ApiStatusResponse status;
    public int id;

    public AddReceiverResult(DataNode node) {
        status = new ApiStatusResponse(node.getChild("StatusInfo"));
        id = node.getInt("ID", 0);
    }
}
