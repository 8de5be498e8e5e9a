/*
 * Timer tick that does no view work on the timer thread. Each run only posts a message with what 1
 * to the layout's rollHandler, which does the rolling on its own thread.
 */
package unnamed;

import android.os.Message;

import cn.ralrotra.client163177.component.ModulePageLayout;

import java.util.TimerTask;

public final class PageTimerTask extends TimerTask
{
    public PageTimerTask(ModulePageLayout paramModulePageLayout)
    {
        this.layout = paramModulePageLayout;
    }

    private ModulePageLayout layout;

    public final void run()
    {
        // A new Message is built on each run because a sent message must not be reused.
        Message localMessage = new Message();
        localMessage.what = 1;
        this.layout.rollHandler.sendMessage(localMessage);
    }
}
