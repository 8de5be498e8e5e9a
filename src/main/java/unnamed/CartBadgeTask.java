/*
 * Fetches the cart item count from the shop server in the background. On the UI thread it stores
 * the count in the application-wide field and then either updates a badge view or refreshes a cart
 * list adapter. Failures are reported through the shared error helper.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import cn.ralrotra.client163177.MyApplication;
import unnamed.R;

public final class CartBadgeTask extends AsyncTask {
	private Context context;
	private TextView badgeView;
	private CartListAdapter adapter;

	private CartCountResponse cartResult;

	public CartBadgeTask(final Context ctx, final TextView view,
			final CartListAdapter adapter) {
		this.context = ctx;
		this.badgeView = view;
		this.adapter = adapter;
	}

	@Override
	protected Object doInBackground(final Object[] params) {
		return loadCartCount();
	}

	@Override
	protected void onPostExecute(final Object result) {
		CartCountResponse resultObj = (CartCountResponse) result;
		if (resultObj != null) {
			if (resultObj.status.success) {
				MyApplication.cartCount = cartResult.cartCount;
				// The badge changes only when no adapter was given. For example, a count of 3
				// shows "3", and a count of 0 hides the badge.
				if (badgeView != null && adapter == null) {
					if (cartResult.cartCount > 0) {
						badgeView.setVisibility(View.VISIBLE);
						badgeView.setText("" + cartResult.cartCount);
					} else {
						badgeView.setVisibility(View.GONE);
					}
				}
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			} else {
				ItemActionHelper.showError((Activity) context,
						resultObj.status.message, resultObj.status);
			}
		} else {
			// A null result means the download or parsing threw, so the generic load-failed
			// message is shown.
			ItemActionHelper.showError((Activity) context,
					context.getString(R.string.message_load_failed), null);
		}
		super.onPostExecute(resultObj);
	}

	private CartCountResponse loadCartCount() {
		try {
			String url = ServerConfig.getBaseUrl(context, "")
					+ "/weshop/order/WsShopCartListSimple."
					+ ServerConfig.extension + "?"
					+ ServerConfig.getCommonParams(context);
			cartResult = new CartCountResponse(BitmapDownloader.download(
					context, url, 0, true, false));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cartResult;
	}

}
