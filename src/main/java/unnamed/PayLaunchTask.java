/*
 * Opens the shop payment activity for the TID or toUID value found in the action's parameter
 * string. A progress dialog shows from construction until onPostExecute. Parsing the id and
 * starting the activity both happen inside doInBackground, which returns nothing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import cn.ralrotra.client163177.BaseActivity;
import cn.ralrotra.client163177.WeShopPayActivity;

public final class PayLaunchTask extends AsyncTask{
	private Context context;
	private DialogUtil progressDialog;

	private ActionItem actionItem;

	public PayLaunchTask(final Context ctx, final ActionItem action) {
		this.context = ctx;
		this.actionItem = action;
		progressDialog = DialogUtil.create(ctx);
		progressDialog.show();
	}

	@Override
	protected Object doInBackground(final Object[] params) {
		long tid=0;
		long toUid = 0;
		// only the first TID or toUID parameter found is used
		String[] strArray = actionItem.actionParam.split("&");
		// For example, "TID=42&x=1" gives tid 42 and toUid 0. An id that is not found stays 0, and
		// a value that is not a number makes parseLong throw.
		for (int i = 0; i < strArray.length; i++) {
			if (strArray[i].indexOf("TID") >= 0) {
				tid = Long.parseLong(strArray[i].split("=")[1]);
				break;
			} else if (strArray[i].indexOf("toUID") >= 0) {
				toUid = Long.parseLong(strArray[i].split("=")[1]);
				break;
			}
		}

		Intent intent = new Intent(context, WeShopPayActivity.class);
		intent.putExtra("TID", tid);
		intent.putExtra("toUID", toUid);
		intent.putExtra("ResultCode", 60235);
		((BaseActivity) context).startActivityForResult(intent,
				60234);
		return null;
	}
	
	@Override
	protected void onPostExecute(final Object jsonObj) {
		progressDialog.dismiss();
		super.onPostExecute(jsonObj);
	}
}
