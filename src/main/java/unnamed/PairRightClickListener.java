/*
 * Opens the right item of a pair row through ItemActionHelper, then marks a load as pending so the
 * next 60234 result triggers a fetch.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client163177.view.WeShopPersonalCenterView;

final class PairRightClickListener
        implements View.OnClickListener {
    private PairListAdapter adapter;
    private ItemInfo item;

    PairRightClickListener(PairListAdapter adapter, ItemInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View paramView) {
        ItemActionHelper.performAction(this.adapter.activity, this.item.target, null);

        WeShopPersonalCenterView.setPendingLoad(this.adapter.centerView, true);
    }
}
