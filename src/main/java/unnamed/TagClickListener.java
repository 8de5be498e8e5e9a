/*
 * Handles a click on the tag part of a type-4 row by running the entry's tagItem.action with the
 * adapter's activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client163177.view.WeShopPersonalCenterView;

final class TagClickListener
        implements View.OnClickListener {
    private PersonalListAdapter adapter;
    private ListEntry entry;

    /**
     * @param adapter the adapter that shows the entry
     * @param entry   the clicked object of ListEntry
     */
    TagClickListener(PersonalListAdapter adapter, ListEntry entry) {
        this.adapter = adapter;
        this.entry = entry;
    }

    /**
     * perform action
     */
    @Override
    public final void onClick(View paramView) {

        ItemActionHelper.performAction(this.adapter.activity, this.entry.tagItem.action, null);

        // Setting the pending-load flag lets PersonalCenterResultListener reload the center on the next
        // result with request code 60234.
        WeShopPersonalCenterView.setPendingLoad(this.adapter.centerView, true);
    }
}
