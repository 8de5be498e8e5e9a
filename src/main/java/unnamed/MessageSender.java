/*
 * Keeps a message history list view and, on each sendMessage call, runs a SendMessageTask for it
 * on a new background thread.
 */
package unnamed;

import cn.ralrotra.client163177.view.WeShopMessageHistroyListView;

public class MessageSender
{
    public final WeShopMessageHistroyListView listView;

    public MessageSender(WeShopMessageHistroyListView listView)
    {
        this.listView = listView;
    }

    public void sendMessage()
    {
        // Every call starts a separate thread.
        new Thread(new SendMessageTask(this)).start();
    }
}
