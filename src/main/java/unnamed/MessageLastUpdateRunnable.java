/*
 * Merges a loaded page of recent conversations on the UI thread. It hides the footer, appends the
 * new messages in order to the view's list, and then either refreshes the existing adapter or, on
 * page 1, creates one and attaches it to the list view.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client163177.view.WeShopMessageLastListView;

import java.util.List;

/**
 * 电秀最近聊天更新执行线程
 * 
 */
public final class MessageLastUpdateRunnable implements Runnable {
	private WeShopMessageLastListView view;

	public MessageLastUpdateRunnable(WeShopMessageLastListView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		// The footer is hidden even when the page came back empty.
		WeShopMessageLastListView.getFooterView(this.view).setVisibility(View.GONE);
		if (((WeShopMessageLastListView.getLoadResult(this.view)).messages.size()) > 0) {
			// Messages are appended at the end in loaded order, unlike the history list, which
			// inserts above.
			for (LastMessage message : (List<LastMessage>) (WeShopMessageLastListView.getLoadResult(this.view).messages)) {
				WeShopMessageLastListView.getMessages(this.view).add(message);
			}
			if (WeShopMessageLastListView.getCurrentPage(this.view) > 1) {
				// Later pages only notify, since the adapter already holds this same list.
				WeShopMessageLastListView.getAdapter(this.view).notifyDataSetChanged();
			} else {
                WeShopMessageLastListView.setAdapter(this.view,new MessageLastListAdapter(this.view,WeShopMessageLastListView.getActivity(this.view), WeShopMessageLastListView.getItemLoader(this.view), WeShopMessageLastListView.getMessages(this.view)));
                WeShopMessageLastListView.getListView(this.view).setAdapter(WeShopMessageLastListView.getAdapter(this.view));
			}
		}
	}
}
