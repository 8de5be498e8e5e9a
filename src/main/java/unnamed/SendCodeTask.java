/*
 * Requests a login code for the entered phone on a background thread. Only the reply's StatusInfo
 * child is parsed. On failure its message reaches the login view's handler through
 * SendCodeUiUpdater, while success posts nothing.
 */
package unnamed;

import cn.ralrotra.client163177.BaseActivity;
import cn.ralrotra.client163177.view.WeShopLoginView;

final class SendCodeTask implements Runnable {
	final SendCodeClickListener owner;

	SendCodeTask(SendCodeClickListener listener) {
		this.owner = listener;
	}

	@Override
	public final void run() {
		try {
			BaseActivity activity = WeShopLoginView.getActivity(this.owner.loginView);
			String phone = WeShopLoginView.getPhoneEdit(this.owner.loginView)
					.getText()
					.toString();
			String url = ServerConfig.getBaseUrl(activity, "") + "/weshop/login/WsUserLoginSendPhoneCode." + ServerConfig.extension + "?phone="
							+ phone
							+ ServerConfig.getCommonParams(activity);
			ApiResponse resp = new ApiResponse(BitmapDownloader.fetchJson(activity, url, 0, true, false).getChild("StatusInfo"));
			if (!resp.success) {
				WeShopLoginView.getHandler(this.owner.loginView).post(new SendCodeUiUpdater(this, resp));
			}
		} catch (Exception e) {
			// Errors are only printed, and the countdown started alongside keeps running.
			e.printStackTrace();
		}
	}
}
