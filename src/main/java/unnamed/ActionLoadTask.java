/*
 * Fetches page 1 of the orders named by the item's actionParam on a background thread, then shows
 * the result on the main thread. The constructor shows the progress dialog at once, so the task
 * must be created on the main thread, and onPostExecute dismisses the dialog on every outcome. A
 * load that throws becomes null and shows the generic load-failed error; a failed status shows its
 * own message.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client163177.BaseActivity;
import cn.ralrotra.client163177.R;
import cn.ralrotra.client163177.component.LayoutRelative;
import cn.ralrotra.client163177.view.WeShopMyOrderView;

/**
 * Loads the first page of the user's orders for an item (type 232, "FilterType=n"), then opens
 * BaseActivity with it (launchMode 0, or 1 for a result with 60234) or adds the view to the container.
 */
public final class ActionLoadTask extends AsyncTask {
    private Context context;
    private ActionItem actionItem;
    private int launchMode;
    private ChoiceDialog innerItem;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;
    private DialogUtil progressDialog;

    public ActionLoadTask(Context ctx, ActionItem action, int launchMode, ChoiceDialog item, LayoutRelative container,
                          RelativeLayout.LayoutParams layoutParams) {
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
    protected Object doInBackground(Object[] params) {
        try {
            // The 1 is the page number.
            return AlertUtil.loadOrders(context, actionItem.actionParam, 1);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object obj) {
        progressDialog.dismiss();
        // The cast holds because doInBackground returns only a MyOrder or null.
        MyOrder result = (MyOrder) obj;
        if (result == null) {
            ItemActionHelper.showError((Activity) context, context.getString(R.string.message_load_failed), null);
        } else if (!result.status.success) {
            ItemActionHelper.showError((Activity) context, result.status.message, result.status);
        } else if (launchMode >= 0) {
            Intent intent = new Intent(context, BaseActivity.class);
            intent.putExtra("MyOrderInfo", result);
            intent.putExtra("ActionItem", actionItem);
            intent.putExtra("ActionParam", actionItem.actionParam);
            intent.putExtra("InnerItem", innerItem);
            if (launchMode == 0) {
                context.startActivity(intent);
            } else if (launchMode == 1) {
                ((Activity) context).startActivityForResult(intent, 60234);
            }
        } else {
            WeShopMyOrderView view = new WeShopMyOrderView(context);
            view.setLayoutParams(layoutParams);
            view.setData((BaseActivity) context, result);
            container.addView(view);
        }
    }
}
