/*
 * Starts ShareActivity from the ContentShowView's context when clicked, passing the action item
 * and the page title as extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client163177.ShareActivity;
import cn.ralrotra.client163177.view.ContentShowView;

public final class ContentShareClickListener implements View.OnClickListener {
    private ContentShowView view;
    private ActionItem actionItem;
    private PageInfo pageInfo;

    public ContentShareClickListener(ContentShowView view, ActionItem actionItem, PageInfo pageInfo) {
        this.view = view;
        this.actionItem = actionItem;
        this.pageInfo = pageInfo;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.view.context, ShareActivity.class);
        intent.putExtra("ActionItem", actionItem);
        // pageInfo is read only at click time, so it must be non-null by then or the click throws.
        intent.putExtra("Title", pageInfo.title);
        this.view.context.startActivity(intent);
    }
}
