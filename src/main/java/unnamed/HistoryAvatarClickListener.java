/*
 * On a click on a chat message's avatar, builds an action item that carries the sender's uid and
 * hands it to ItemActionHelper with the adapter's context.
 */
package unnamed;

import android.view.View;

/** Opens the personal centre of a message's sender. */
final class HistoryAvatarClickListener implements View.OnClickListener {
    private final HistoryListAdapter adapter;
    private final ChatMessage message;

    HistoryAvatarClickListener(HistoryListAdapter adapter, ChatMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public final void onClick(View view) {
        ActionItem item = new ActionItem();
        item.type = 200009;
        // Appended as a query parameter, so uid 42 gives "&hpUid=42".
        item.actionParam = "&hpUid=" + message.uid;
        ItemActionHelper.performAction(adapter.context, item, null);
    }
}
