/*
 * Fetches the cart. On success it stores the response on the cart view and asks the view to show
 * the cart. A failed status opens an error dialog with the server's message and a retry button
 * whose listener gets this task. Exceptions are only printed.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client163177.R;
import cn.ralrotra.client163177.view.WeShopCartView;

public final class CartLoadTask implements Runnable {
	private WeShopCartView cartView;
	
	public CartLoadTask(WeShopCartView wscv) {
		this.cartView = wscv;
	}
	
	@Override
	public final void run() {
		try {
			CartResponse response = AlertUtil.loadCart(WeShopCartView.getActivity(this.cartView));
			// The status must be checked before use, because on failure the response only serves
			// to supply the dialog's message.
			if (response.status.success) {
				WeShopCartView.setCartResponse(this.cartView, response);
				WeShopCartView.showCart(this.cartView);
			} else {
				new AlertDialog.Builder(WeShopCartView.getActivity(this.cartView)).setIcon(R.drawable.icon_alert).setTitle(R.string.error_dialog_title).setMessage(response.status.message).setNeutralButton(R.string.error_dialog_retry, new RetryClickListener(this)).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
