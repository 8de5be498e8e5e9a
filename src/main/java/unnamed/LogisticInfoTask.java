/*
 * Loads logistics details for an action in the background while a progress dialog is shown, then
 * presents them. A launch mode of zero or more opens the base activity with the details and the
 * action's fields as extras. A negative mode instead builds a logistics view and adds it to the
 * given container. The dialog appears as soon as the task is constructed and is dismissed in every
 * outcome of onPostExecute.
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
import cn.ralrotra.client163177.view.WeShopLogisticView;

public final class LogisticInfoTask extends AsyncTask {
	private Context context;
	private DialogUtil progressDialog;

	private ChoiceDialog innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private int launchMode;

	private ActionItem actionItem;
	private Intent intent;
	private LogisticResponse logisticInfo;

	public LogisticInfoTask(final Context ctx, final ActionItem action,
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
		return loadLogisticInfo();
	}

	@Override
	protected void onPostExecute(final Object result) {
		LogisticResponse resultObj = (LogisticResponse) result;
		if (resultObj != null) {
			if (resultObj.status.success) {
				if (launchMode >= 0) {
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("LogisticInfo", logisticInfo);
					intent.putExtra("ActionItem", actionItem);

					intent.putExtra("ZID", actionItem.zid);
					intent.putExtra("ActionID",
							actionItem.actionId);
					intent.putExtra("SourceID",
							actionItem.sourceId);
					intent.putExtra("ActionParam",
							actionItem.actionParam);
					intent.putExtra("InnerItem", innerItem);

					// setFlags replaces any earlier flags, so an action not marked as a new task
					// is opened with only the no-history flag.
					if (!actionItem.newTask) {
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}

					// Mode 0 starts the activity plainly, and mode 1 waits for a result under
					// request code 60234. A mode above 1 builds the intent but starts nothing.
					if (launchMode == 0) {
						context.startActivity(intent);
					} else if (launchMode == 1) {
						((Activity) context).startActivityForResult(intent,
								60234);
					}
				} else {
					WeShopLogisticView view = new WeShopLogisticView(context);
					view.setLayoutParams(layoutParams);
					view.setData((BaseActivity) context, logisticInfo);
					container.addView(view);
				}
			} else {
				ItemActionHelper.showError((BaseActivity) context,
						resultObj.status.message, resultObj.status);
			}
		} else {
			ItemActionHelper.showError((Activity) context,
					context.getString(R.string.message_load_failed), null);		
		}
		progressDialog.dismiss();
		super.onPostExecute(resultObj);
	}
	
	private LogisticResponse loadLogisticInfo() {
		try {
			// If the fetch throws, the field stays null and onPostExecute shows the load-failed
			// message.
			logisticInfo = AlertUtil.fetchLogisticInfo(context,
					actionItem.actionParam);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return logisticInfo;
	}
}
