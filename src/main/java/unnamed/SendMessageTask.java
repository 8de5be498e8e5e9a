/*
 * Sends the input bar's text to the current receiver on a background thread and routes the reply.
 * A failed status posts SendMessageFailRunnable and a successful one posts SendMessageUiUpdater,
 * both to the history view's handler. Exceptions are only printed, so the input is left as typed.
 */
package unnamed;

import cn.ralrotra.client163177.BaseActivity;
import cn.ralrotra.client163177.view.WeShopMessageHistroyListView;

import java.net.URLEncoder;

public final class SendMessageTask implements Runnable {
	final MessageSender owner;

	public SendMessageTask(MessageSender loader) {
		this.owner = loader;
	}

	@Override
	public final void run() {
		try {
			BaseActivity activity = WeShopMessageHistroyListView.getActivity(this.owner.listView);
			// The receiver's params string goes into the query as it stands, right after ?,
			// without encoding; only the message text is URL-encoded.
			String userId = WeShopMessageHistroyListView.getReceiver(this.owner.listView).params;
			String content = WeShopMessageHistroyListView.getInputBar(this.owner.listView).getMessage();
			String url = ServerConfig.getBaseUrl(activity, "") + "/weshop/user/WsMsgAdd." + ServerConfig.extension + "?"
					+ userId + "&Msg=" + URLEncoder.encode(content)
					+ ServerConfig.getCommonParams(activity);
			SendMessageResponse response = new SendMessageResponse(
					BitmapDownloader.fetchJson(activity, url, 0, true, false));
			if (!response.status.success) {
				WeShopMessageHistroyListView.getHandler(this.owner.listView).post(new SendMessageFailRunnable(this, response));
			} else {
				WeShopMessageHistroyListView.getHandler(this.owner.listView).post(new SendMessageUiUpdater(this, response));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
