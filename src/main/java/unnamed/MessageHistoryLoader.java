package unnamed;

import cn.ralrotra.client163177.view.WeShopMessageHistroyListView;

public class MessageHistoryLoader
{
    public final WeShopMessageHistroyListView listView;

    public MessageHistoryLoader(WeShopMessageHistroyListView listView)
    {
        this.listView = listView;
    }

    /**
     * Each call starts a new thread, so overlapping calls run concurrently.
     */
    public void loadMessages()
    {
        new Thread(new SendMessageTask(this)).start();
    }
}
