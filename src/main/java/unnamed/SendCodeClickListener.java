/*
 * Checks the phone field before requesting a login code; an empty field and a length other than 11
 * characters each get their own long toast. For a valid length it starts SendCodeTask on a new
 * thread and, at once, a CountdownTask from 60. The button is therefore disabled whether or not
 * the request succeeds.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client163177.R;
import cn.ralrotra.client163177.view.WeShopLoginView;

public final class SendCodeClickListener implements View.OnClickListener {
	final WeShopLoginView loginView;

	public SendCodeClickListener(WeShopLoginView view) {
		this.loginView = view;
	}

	@Override
	public final void onClick(View v) {
		if (WeShopLoginView.getPhoneEdit(this.loginView)
				.getText()
				.toString()
				.length() == 0) {
			Toast.makeText(WeShopLoginView.getActivity(this.loginView),
					R.string.ws_must_set_phone, Toast.LENGTH_LONG).show();
		} else if (WeShopLoginView.getPhoneEdit(this.loginView)
				.getText()
				.toString()
				.length() != 11) {
			Toast.makeText(WeShopLoginView.getActivity(this.loginView),
					R.string.ws_error_phone, Toast.LENGTH_LONG).show();
		} else {
			new Thread(new SendCodeTask(this)).start();
			// THREAD_POOL_EXECUTOR lets this countdown run alongside other AsyncTasks instead of
			// waiting behind them on the default serial executor.
			new CountdownTask(loginView).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 60);
		}
	}
}
