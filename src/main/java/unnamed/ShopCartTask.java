/*
 * Loads the shopping cart in the background behind a progress dialog that opens when the task is
 * built and closes after onPostExecute. A successful load either starts the base activity carrying
 * the cart as "ShopCartListInfo" plus the action's fields, or, for a negative launch mode, adds a
 * cart view filled with the data to the supplied container. A failed status shows the server's
 * message, and a null result shows the generic load-failed text.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client163177.BaseActivity;
import unnamed.R;
import cn.ralrotra.client163177.component.LayoutRelative;
import cn.ralrotra.client163177.view.WeShopCartView;

public final class ShopCartTask extends AsyncTask{
	private Context context;
	private DialogUtil progressDialog;

	private ChoiceDialog innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private int launchMode;

	private ActionItem actionItem;
	private Intent intent;
	private CartResponse cartInfo;

	public ShopCartTask(final Context ctx, final ActionItem action,
			final int launchMode, final ChoiceDialog item,
			final LayoutRelative container,
			final RelativeLayout.LayoutParams layoutParams) {
		this.context = ctx;
		this.actionItem = action;

		this.launchMode = launchMode;
		this.innerItem = item;
		this.container = container;
		this.layoutParams = layoutParams;

		progressDialog = DialogUtil.create(ctx);
		progressDialog.show();
	}

	@Override
	protected Object doInBackground(final Object[] params) {
		return loadShopCart();
	}
	
	@Override
	protected void onPostExecute(final Object jsonObj) {
		CartResponse resultObj = (CartResponse) jsonObj;
		if (resultObj != null) {
			if (resultObj.status.success) {
				if (launchMode >= 0) {
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("ShopCartListInfo",
							cartInfo);
					intent.putExtra("ActionItem", actionItem);

					intent.putExtra("ZID", actionItem.zid);
					intent.putExtra("ActionID",
							actionItem.actionId);
					intent.putExtra("SourceID",
							actionItem.sourceId);
					intent.putExtra("ActionParam",
							actionItem.actionParam);
					intent.putExtra("InnerItem", innerItem);

					// setFlags overwrites earlier flags, so an action that is not a new task is
					// launched with the no-history flag alone.
					if (!actionItem.newTask) {
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}

					// Only modes 0 and 1 start anything. Mode 1 uses request code 60234 and needs
					// the context to be an Activity.
					if (launchMode == 0) {
						context.startActivity(intent);
					} else if (launchMode == 1) {
						((Activity) context).startActivityForResult(intent,
								60234);
					}
				} else {
					WeShopCartView view = new WeShopCartView(context);
					view.setLayoutParams(layoutParams);
					view.setData((BaseActivity) context, cartInfo);
					container.addView(view);
				}
			} else {
				ItemActionHelper.showError((Activity) context,
						resultObj.status.message, resultObj.status);
			}
		} else {
			ItemActionHelper.showError((Activity) context,
					context.getString(R.string.message_load_failed), null);
		}
		progressDialog.dismiss();
		super.onPostExecute(resultObj);
	}

	private CartResponse loadShopCart() {
		try {
			// An exception here leaves cartInfo null, which leads to the load-failed branch.
			cartInfo = AlertUtil.loadCart(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cartInfo;
	}


}
