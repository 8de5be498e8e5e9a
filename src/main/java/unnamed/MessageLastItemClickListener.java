package unnamed;

import android.view.View;

/** Opens the conversation of a tapped last message. */
final class MessageLastItemClickListener implements View.OnClickListener {
    private final MessageLastListAdapter adapter;
    private final LastMessage message;

    MessageLastItemClickListener(MessageLastListAdapter adapter, LastMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public final void onClick(View view) {
        ActionItem item = new ActionItem();
        item.type = 420;
        item.name = message.name;
        item.actionParam = message.params;
        ItemActionHelper.performAction(adapter.context, item, null);
    }
}
