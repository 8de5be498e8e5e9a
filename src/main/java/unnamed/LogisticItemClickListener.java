/*
 * Handles a tap on one ActionItem among several. It clears every item's selected flag, marks the
 * tapped one and redraws the items into the view's item container. It then queries that item's
 * tracking data on a new thread through LogisticQueryTask.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client163177.view.WeShopLogisticView;

import java.util.List;

public final class LogisticItemClickListener implements View.OnClickListener {
	final WeShopLogisticView view;
	private List items;
	final ActionItem item;

	public LogisticItemClickListener(WeShopLogisticView view, List itemList, ActionItem item) {
		this.view = view;
		this.items = itemList;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		// All flags are cleared first so that no earlier selection survives the tap.
		for (int i = 0; i < this.items.size(); i++) {
			((ActionItem) this.items.get(i)).selected = false;
		}
		this.item.selected = true;
		this.view.renderItems(this.items, WeShopLogisticView.getItemContainer(this.view));
		new Thread(new LogisticQueryTask(this)).start();
	}
}
