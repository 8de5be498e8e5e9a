/*
 * Fetches item details in the background, then shows them either embedded in a given container or
 * in a new BaseActivity. The constructor shows a progress dialog at once. doInBackground downloads
 * and parses the result. onPostExecute chooses how to display it and dismisses the dialog on every
 * path. The fetched result is kept in a field, and onPostExecute reads that field rather than its
 * argument.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client163177.BaseActivity;
import cn.ralrotra.client163177.component.LayoutRelative;
import cn.ralrotra.client163177.view.WeShopDetailPageView;

public final class ItemDetailLoader extends AsyncTask
{
    private DialogUtil progressDialog;
    private Context context;
    private ActionItem actionItem;
    // Negative: embed the page in the container; 0: start activity; 1: start activity for result
    private int openMode;
    private ChoiceDialog innerItem;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;
    private ItemDetailResult result;
    private Intent intent;
    
    @Override
    protected final Object doInBackground(final Object... array) {
        try {
            // sourceId must parse as a long. A parse or download failure is caught below and
            // leaves result null, which leads to the generic error message.
            final long itemId = Long.parseLong(this.actionItem.sourceId);
            final String url = ServerConfig.getBaseUrl(context, "") + "/weshop/item/WsItemDetails." + ServerConfig.extension + "?itemId=" + itemId + ServerConfig.getCommonParams(context);
            this.result = new ItemDetailResult(BitmapDownloader.download(context, url, 0, true, false));
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return this.result;
    }
    
    @Override
    protected final void onPostExecute(final Object o) {
        if (this.result != null) {
            if (this.result.status.success) {
                // Embedding uses the container and layout params from the constructor. The new
                // view is bound with the context cast to BaseActivity, so the context must be one.
                if (this.openMode < 0) {
                    final WeShopDetailPageView weShopDetailPageView = new WeShopDetailPageView(this.context);
                    weShopDetailPageView.setLayoutParams(this.layoutParams);
                    weShopDetailPageView.bindItem((BaseActivity)this.context, this.actionItem, this.result);
                    this.container.addView(weShopDetailPageView);
                }
                else {
                    (this.intent = new Intent(this.context, BaseActivity.class)).putExtra("WeShopItemInfo", this.result);
                    this.intent.putExtra("ActionItem", this.actionItem);
                    this.intent.putExtra("ZID", this.actionItem.zid);
                    this.intent.putExtra("ActionID", this.actionItem.actionId);
                    this.intent.putExtra("SourceID", this.actionItem.sourceId);
                    this.intent.putExtra("ActionParam", this.actionItem.actionParam);
                    this.intent.putExtra("InnerItem", this.innerItem);
                    // Without keepHistory, FLAG_ACTIVITY_NO_HISTORY keeps the opened activity off
                    // the back stack once the user leaves it.
                    if (!this.actionItem.keepHistory) {
                        this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }
                    // openMode 0 starts the activity and 1 starts it for result with request code
                    // 60234. Any larger value builds the intent without starting anything.
                    if (this.openMode == 0) {
                        this.context.startActivity(this.intent);
                    }
                    else if (this.openMode == 1) {
                        ((Activity)this.context).startActivityForResult(this.intent, 60234);
                    }
                }
            }
            else {
                // A failed status passes both its message and the status itself to the error
                // display.
                ItemActionHelper.showError((Activity)this.context, this.result.status.message, this.result.status);
            }
        }
        else {
            // A null result means the fetch threw, so a fixed string resource is shown and no
            // status is passed.
            ItemActionHelper.showError((Activity)this.context, this.context.getString(2131165199), null);
        }
        this.progressDialog.dismiss();
        super.onPostExecute(o);
    }
    
    /**
     * The progress dialog is created and shown during construction, so it is already visible
     * before execute is called.
     */
    public ItemDetailLoader(final Context context, final ActionItem actionItem, final int openMode, final ChoiceDialog innerItem, final LayoutRelative container, final RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.actionItem = actionItem;
        this.openMode = openMode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;
        (this.progressDialog = DialogUtil.create(context)).show();
    }
}
