/*
 * Send button click handler. When a send listener is registered, it calls onSend and then hides
 * the soft keyboard using the input view's window token.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client163177.component.MySendMessage;

public final class SendClickListener
    implements android.view.View.OnClickListener
{

    public SendClickListener(MySendMessage paramMySendMessage)
    {
        sendMessage = paramMySendMessage;
    }

    private MySendMessage sendMessage;

    public final void onClick(View paramView)
    {
        // Without a listener the click does nothing and the keyboard stays as it was.
        if (MySendMessage.getSendListener(sendMessage) != null)
        {
            MySendMessage.getSendListener(sendMessage).onSend();
            MySendMessage.getInputManager(sendMessage).hideSoftInputFromWindow(MySendMessage.getInputView(sendMessage).getWindowToken(), 0);
        }
    }
}
