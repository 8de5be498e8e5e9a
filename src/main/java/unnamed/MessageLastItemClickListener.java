/*
 * Turns a tapped last message into an action item and opens it in BaseActivity, passing the
 * message's name and parameters through unchanged.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client163177.BaseActivity;

/** Opens the conversation of a tapped last message, for a result: 60235 back reloads the list. */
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
        // Started for a result under request code 60234, so the screen that owns this adapter's
        // context can react when the conversation closes; the item travels as the "ActionItem"
        // extra.
        adapter.context.startActivityForResult(new Intent(adapter.context, BaseActivity.class)
                .putExtra("ActionItem", item), 60234);
    }
}
