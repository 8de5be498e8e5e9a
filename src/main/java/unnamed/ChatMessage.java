/*
 * Holds one chat message read from a server node; missing texts stay empty and missing numbers
 * become 0.
 */
package unnamed;

/** One message of a conversation; id 0 is the history's load-more row. */
public final class ChatMessage {
    public long id;
    public String uid = "";
    public boolean fromSelf;
    public String avatar = "";
    public String content = "";
    public String time = "";
    public long itemId;

    public ChatMessage() {
    }

    public ChatMessage(DataNode node) {
        // A node without a parsable Id also gets 0, the value that marks the load-more row.
        this.id = node.getLong("Id", 0);
        this.uid = node.getText("Uid");
        this.fromSelf = node.getBoolean("FromSelf");
        this.avatar = node.getText("Avatar");
        this.content = node.getText("Content");
        this.time = node.getText("Time");
        this.itemId = node.getLong("ItemId", 0);
    }
}
