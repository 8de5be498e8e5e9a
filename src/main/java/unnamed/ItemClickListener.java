/*
 * Handles a click on the picture of a type-3 row: it runs the entry's pictureItem.action through
 * ItemActionHelper with the adapter's activity, then sets the center view's pending-load flag.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client163177.view.WeShopPersonalCenterView;

final class ItemClickListener implements View.OnClickListener {
    /**
     * object of PersonalListAdapter
     */
    private PersonalListAdapter adapter;
    /**
     * object of ListEntry
     */
    private ListEntry entry;

    /**
     * @param adapter object of PersonalListAdapter
     * @param entry   object of ListEntry
     */
    ItemClickListener(PersonalListAdapter adapter, ListEntry entry) {
        this.adapter = adapter;
        this.entry = entry;
    }

    /**
     * perform the picture's action and reload when coming back
     */
    @Override
    public final void onClick(View view) {

        ItemActionHelper.performAction(this.adapter.activity, this.entry.pictureItem.action, null);

        // With the flag set, PersonalCenterResultListener fetches fresh data when a result with request
        // code 60234 comes back.
        WeShopPersonalCenterView.setPendingLoad(this.adapter.centerView, true);
    }
}
