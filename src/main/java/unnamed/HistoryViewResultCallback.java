/*
 * Sets result code 60235 on the history view's activity when finishing, which is the code
 * MessageLastResultListener answers by reloading from page 1.
 */
package unnamed;

import cn.ralrotra.client163177.view.WeShopMessageHistroyListView;

/**
 * 电秀聊天记录视图结果回调接口实现
 * 
 */
public final class HistoryViewResultCallback implements FinishCallback {
	private WeShopMessageHistroyListView view;

	public HistoryViewResultCallback(WeShopMessageHistroyListView view) {
		this.view = view;
	}

	@Override
	public final void onFinish() {
		WeShopMessageHistroyListView.getActivity(this.view).setResult(60235);
	}
}
