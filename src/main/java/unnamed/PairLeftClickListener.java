/*
 * Opens the left item of a pair row by running its target action with the adapter's activity. It
 * then sets the pending-load flag so PersonalCenterResultListener reloads on return.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client163177.view.WeShopPersonalCenterView;

final class PairLeftClickListener
        implements View.OnClickListener {
    private PairListAdapter adapter;
    private ItemInfo item;

    PairLeftClickListener(PairListAdapter adapter, ItemInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View paramView) {
        ItemActionHelper.performAction(this.adapter.activity, this.item.target, null);

        WeShopPersonalCenterView.setPendingLoad(this.adapter.centerView, true);
    }
}
