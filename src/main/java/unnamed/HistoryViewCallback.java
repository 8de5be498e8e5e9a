/*
 * On an action whose source id is 4, sets result code 60235 on the history view's activity;
 * MessageLastResultListener reloads its list when it receives that code.
 */
package unnamed;

import cn.ralrotra.client163177.view.WeShopMessageHistroyListView;

/**
 * 电秀聊天记录视图回调接口实现
 */
public final class HistoryViewCallback implements ActionCallback {
	private WeShopMessageHistroyListView view;

	public HistoryViewCallback(WeShopMessageHistroyListView view) {
		this.view = view;
	}

	@Override
	public final void onAction(int sourceID) {
		if (sourceID == 4) {
			WeShopMessageHistroyListView.getActivity(this.view).setResult(60235);
		}
	}

}
