/*
 * Closes the options menu of the ContentShowView's context on any menu item click and returns
 * false, so the click is not reported as consumed.
 */
package unnamed;

import android.view.MenuItem;

import cn.ralrotra.client163177.view.ContentShowView;

public final class ContentMenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    private ContentShowView view;

    public ContentMenuItemClickListener(ContentShowView view) {
        this.view = view;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        view.context.closeOptionsMenu();
        return false;
    }
}
