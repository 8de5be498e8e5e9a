/*
 * Parses one message-list answer. The status and page info come first, then each Messages node
 * becomes a message and each SharedItems node becomes a shared item, both kept in raw lists that
 * callers cast.
 */
package unnamed;

import java.util.ArrayList;

/** A page of messages: last messages (LastMessage) or a history (ChatMessage with its shared items). */
public final class MessageListResult {
    public ApiStatusResponse status;
    public PageResult.Info pageInfo;
    public ArrayList messages = new ArrayList();
    public ArrayList sharedItems = new ArrayList();

    public MessageListResult(DataNode node, boolean history) {
        this.status = new ApiStatusResponse(node.getChild("StatusInfo"));
        this.pageInfo = new PageResult.Info(node.getChild("PageInfo"));
        ArrayList list = node.getChildren("Messages");
        for (int i = 0; i < list.size(); i++) {
            DataNode n = (DataNode) list.get(i);
            // The history flag picks the element type for the whole page: true gives ChatMessage,
            // false gives LastMessage; the cast to Object lets the conditional mix the two types.
            this.messages.add(history ? (Object) new ChatMessage(n) : new LastMessage(n));
        }
        list = node.getChildren("SharedItems");
        for (int i = 0; i < list.size(); i++) {
            this.sharedItems.add(new SharedItem((DataNode) list.get(i)));
        }
    }
}
