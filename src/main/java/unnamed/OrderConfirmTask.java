/*
 * Requests the order confirmation data for an action from the shop server off the UI thread, with
 * a progress dialog showing from construction until onPostExecute ends. On success the data either
 * goes to a newly launched base activity as the "WsOrderInfo" extra alongside the action's fields,
 * or fills an order submit view added to the given container when the launch mode is negative.
 * Status errors and load failures both go to the shared error helper.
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
import cn.ralrotra.client163177.view.WeShopOrderSubmitView;

public final class OrderConfirmTask extends AsyncTask {
	private Context context;
	private DialogUtil progressDialog;

	private ChoiceDialog innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private int launchMode;

	private ActionItem actionItem;
	private Intent intent;
	private OrderConfirmResponse orderInfo;

	public OrderConfirmTask(final Context ctx, final ActionItem action,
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
		return loadOrderInfo();
	}

	@Override
	protected void onPostExecute(final Object jsonObj) {
		OrderConfirmResponse resultObj = (OrderConfirmResponse) jsonObj;
		if (resultObj != null) {
			if (resultObj.status.success) {
				if (launchMode >= 0) {
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("WsOrderInfo", orderInfo);
					intent.putExtra("ActionItem", actionItem);

					intent.putExtra("ZID", actionItem.zid);
					intent.putExtra("ActionID",
							actionItem.actionId);
					intent.putExtra("SourceID",
							actionItem.sourceId);
					intent.putExtra("ActionParam",
							actionItem.actionParam);
					intent.putExtra("InnerItem", innerItem);

					// Unless the action asks for a new task, setFlags leaves only the no-history
					// flag and replaces any others.
					if (!actionItem.newTask) {
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}

					// Launch mode 1 expects a result under request code 60234; modes above 1
					// create the intent without starting it.
					if (launchMode == 0) {
						context.startActivity(intent);
					} else if (launchMode == 1) {
						((Activity) context).startActivityForResult(intent,
								60234);
					}
				} else {
					WeShopOrderSubmitView view = new WeShopOrderSubmitView(
							context);
					view.setLayoutParams(layoutParams);
					view.setData((BaseActivity) context, orderInfo);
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

	private OrderConfirmResponse loadOrderInfo() {
		try {
			String paramString = actionItem.actionParam;
			// No separator is added here. The action parameter text sits directly after the
			// extension and before the common parameters, so that text alone decides how the query
			// begins.
			String url = ServerConfig.getBaseUrl(context, "")
					+ "/weshop/order/WsOrderConfirm." + ServerConfig.extension
					+ paramString + ServerConfig.getCommonParams(context);
			// A thrown exception leaves orderInfo null, which onPostExecute treats as a load
			// failure.
			orderInfo = new OrderConfirmResponse(BitmapDownloader.download(
					context, url, 0, true, false));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return orderInfo;
	}
}
