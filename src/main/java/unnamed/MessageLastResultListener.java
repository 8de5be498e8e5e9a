/*
 * Reloads the recent-chat list from scratch when a returning screen sets result code 60235, the
 * code the history callbacks set. The list is emptied and redrawn, the page is reset to 1 and a
 * new load thread starts; any other result code is ignored.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client163177.view.WeShopMessageLastListView;

/**
 * 电秀最近聊天结果监听器
 * 
 */
public final class MessageLastResultListener implements ActivityResultCallback {
	
	private WeShopMessageLastListView view;

	public MessageLastResultListener(WeShopMessageLastListView view) {
		this.view = view;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == 60235) {
			// Clearing and notifying first empties the list on screen before the reload arrives.
			WeShopMessageLastListView.getMessages(this.view).clear();
			WeShopMessageLastListView.getAdapter(this.view).notifyDataSetChanged();
			// Page 1 makes MessageLastUpdateRunnable build a fresh adapter once the data returns.
			WeShopMessageLastListView.setCurrentPage(this.view, 1);
			new Thread(WeShopMessageLastListView.getLoadRunnable(this.view)).start();
		}
	}
}
