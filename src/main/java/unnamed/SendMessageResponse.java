package unnamed;

/** The answer to a sent message: its status and the message as stored. */
public final class SendMessageResponse {
    public ApiStatusResponse status;
    public ChatMessage item;

    public SendMessageResponse(DataNode node) {
        this.status = new ApiStatusResponse(node.getChild("StatusInfo"));
        this.item = new ChatMessage(node.getChild("Item"));
    }
}
