/*
 * Logs in with the phone number and code on a background thread. It reads both fields from the
 * login view, builds the request URL and parses the JSON reply into a LoginResult. On success it
 * stores the user and both targets in MyApplication's static fields, then posts
 * LoginSuccessRunnable to the view's handler. On failure it posts LoginFailRunnable instead.
 */
package unnamed;

import cn.ralrotra.client163177.BaseActivity;
import cn.ralrotra.client163177.MyApplication;
import cn.ralrotra.client163177.view.WeShopLoginView;

final class LoginTask implements Runnable {
	final LoginClickListener owner;

	LoginTask(LoginClickListener listener) {
		this.owner = listener;
	}

	@Override
	public final void run() {
		try {
			BaseActivity activity = WeShopLoginView.getActivity(this.owner.loginView);
			String phone = WeShopLoginView.getPhoneEdit(this.owner.loginView)
					.getText()
					.toString();
			String code = WeShopLoginView.getCodeEdit(this.owner.loginView)
					.getText()
					.toString();
			// Phone and code are encoded into the query.
			String url = ServerConfig.getBaseUrl(activity, "") + "/weshop/login/WsUserLoginByPhone." + ServerConfig.extension + "?phone="
							+ java.net.URLEncoder.encode(phone) + "&code=" + java.net.URLEncoder.encode(code)
							+ ServerConfig.getCommonParams(activity);
			LoginResult result = new LoginResult(BitmapDownloader.fetchJson(activity, url, 0, true, false));
			if (result.status.success) {
				// The Primary and SecondaryTargetClickListener classes read these static fields,
				// and they are set before the success runnable is posted.
				MyApplication.user = result.user;
				// the shop's targets as the server hands them out for this user
				MyApplication.primaryTarget = result.user.primaryTarget;
				MyApplication.secondaryTarget = result.user.secondaryTarget;
				WeShopLoginView.getHandler(this.owner.loginView).post(new LoginSuccessRunnable(this, result));
			} else {
				WeShopLoginView.getHandler(this.owner.loginView).post(new LoginFailRunnable(this, result));
			}
		} catch (Exception e) {
			// Any network or parsing error is only printed and no runnable is posted, so the user
			// sees no message.
			e.printStackTrace();
		}
	}
}
