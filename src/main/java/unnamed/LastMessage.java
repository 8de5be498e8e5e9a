package unnamed;

/** The last message of a conversation, with whom (id, name, avatar), unread count and its history's params. */
public final class LastMessage {
    public long id;
    public String name = "";
    public String avatar = "";
    public String content = "";
    public String time = "";
    public int unreadCount;
    /** "ToUid=N": the query of the conversation's history and of a message sent in it. */
    public String params = "";

    public LastMessage() {
    }

    public LastMessage(DataNode node) {
        this.id = node.getLong("Id", 0);
        this.name = node.getText("Name");
        this.avatar = node.getText("Avatar");
        this.content = node.getText("Content");
        this.time = node.getText("Time");
        this.unreadCount = node.getInt("Unread", 0);
        this.params = node.getText("Params");
    }
}
