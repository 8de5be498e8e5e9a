/*
 * Runs a countdown on a background thread and shows each remaining second on the login view's send
 * button, which stays disabled until the count ends. AsyncTask calls onPreExecute first to disable
 * the button. doInBackground then publishes one value per second, and onProgressUpdate writes each
 * value into the label. Finally onPostExecute enables the button again and restores its text.
 */
package unnamed;

import android.os.AsyncTask;

import cn.ralrotra.client163177.R;
import cn.ralrotra.client163177.view.WeShopLoginView;

public final class CountdownTask extends AsyncTask<Integer, Integer, Void> {
	private WeShopLoginView view;

	CountdownTask(WeShopLoginView view) {
		this.view = view;
	}

	private Void countDown(Integer... params) {
		// The loop counts down to zero inclusive and sleeps after each value, so a start of 60
		// publishes 61 values and lasts about 61 seconds.
		for (int i = params[0].intValue(); i >= 0; i--) {
			publishProgress(new Integer[] { Integer.valueOf(i) });
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				// An interrupt only cuts the current second short; the loop carries on.
				e.printStackTrace();
			}
		}
		return null;
	}

	@Override
	protected final Void doInBackground(Integer... params) {
		return countDown(params);
	}

	@Override
	protected final void onPostExecute(Void result) {
		WeShopLoginView.getSendButton(this.view).setEnabled(true);
		WeShopLoginView.getSendButton(this.view).setText(R.string.ws_send_code);
	}

	@Override
	protected final void onProgressUpdate(Integer... values) {
		// Every # in the countdown string is replaced with the remaining count, for example 42.
		WeShopLoginView.getSendButton(this.view).setText(WeShopLoginView.getActivity(this.view).getString(R.string.ws_countdown_numbers).replace(
				"#", String.valueOf(values[0])));
	}

	@Override
	protected final void onPreExecute() {
		WeShopLoginView.getSendButton(this.view).setEnabled(false);
	}
}
