/*
 * Loads a page for an action item off the UI thread, then either embeds a detail view in a
 * container or starts an activity carrying the result. The constructor shows a loading dialog at
 * once. doInBackground calls loadContent, which stores the result in the pageInfo field, and
 * onPostExecute reads that field on the UI thread and dismisses the dialog last. The item's
 * showType picks both the loader and the view class. openMode picks between embedding (negative),
 * starting an activity (0) and starting one for a result (1).
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import cn.ralrotra.client163177.BaseActivity;
import cn.ralrotra.client163177.component.LayoutRelative;
import cn.ralrotra.client163177.view.CommodityDetailPageView;
import cn.ralrotra.client163177.view.ContentShowView;
import cn.ralrotra.client163177.view.PersonDetailPageView;
import cn.ralrotra.client163177.view.WeiboDetailPageView;

public final class ContentLoadTask extends AsyncTask {
    private Context context;
    private ActionItem actionItem;
    private PageInfo pageInfo;
    private DialogUtil loadingDialog;
    private Intent intent;
    /**
     * Negative embeds a view in container, 0 calls startActivity and 1 calls
     * startActivityForResult. Any other non-negative value builds the intent but starts nothing.
     */
    private int openMode;
    private ChoiceDialog innerItem;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * Appended to the item's actionParam on every loader call; a null value would be concatenated
     * as the text null.
     */
    private String extraParam;

    @Override
    protected final Object doInBackground(Object[] objects) {
        return loadContent();
    }

    @Override
    protected final void onPostExecute(Object o) {
        // Runs on the UI thread. The branches read the field set by loadContent, and this
        // parameter is only passed on to super.
        // A null page means the load threw or returned nothing, so the generic string message is
        // shown.
        if (this.pageInfo != null) {
            if (this.pageInfo.status.success) {
                // Negative openMode builds a view matching showType and adds it to container with
                // the stored layout params.
                if (openMode < 0) {
                    // These cases mirror loadContent: 3 and 301 were loaded as detail pages, 2
                    // with the fixed 200 width, and all others with the screen-based width.
                    switch (actionItem.showType) {
                        case 3:// 微博详情页
                            WeiboDetailPageView weiboDetailPageView = new WeiboDetailPageView(this.context);
                            weiboDetailPageView.setLayoutParams(layoutParams);
                            weiboDetailPageView.init((BaseActivity) context, actionItem, this.pageInfo);
                            container.addView(weiboDetailPageView);
                            break;
                        case 301:
                            PersonDetailPageView personDetailPageView = new PersonDetailPageView(context);
                            personDetailPageView.setLayoutParams(layoutParams);
                            personDetailPageView.init((BaseActivity) context, actionItem, this.pageInfo);
                            container.addView(personDetailPageView);
                            break;
                        case 2:// 商品详情页
                            CommodityDetailPageView commodityDetailPageView = new CommodityDetailPageView(context);
                            commodityDetailPageView.setLayoutParams(layoutParams);
                            commodityDetailPageView.init((BaseActivity) context, actionItem, this.pageInfo);
                            container.addView(commodityDetailPageView);
                            break;
                        default:
                            ContentShowView contentShowView = new ContentShowView(context);
                            contentShowView.setLayoutParams(layoutParams);
                            contentShowView.init((BaseActivity) context, actionItem, this.pageInfo);
                            container.addView(contentShowView);
                            break;
                    }
                } else {
                    // Otherwise the loaded page and the item's fields go to a new BaseActivity as
                    // intent extras.
                    intent = new Intent(context, BaseActivity.class);
                    intent.putExtra("HtmlPageInfo", this.pageInfo);
                    intent.putExtra("ActionItem", actionItem);
                    intent.putExtra("ZID", actionItem.zid);
                    intent.putExtra("ActionID", actionItem.actionId);
                    intent.putExtra("SourceID", actionItem.sourceId);
                    intent.putExtra("ActionParam", actionItem.actionParam);
                    intent.putExtra("InnerItem", innerItem);
                    // Without keepHistory, the started activity is not kept in the back stack once
                    // the user leaves it.
                    if (!actionItem.keepHistory) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

                    }
                    if (openMode == 0) {
                        context.startActivity(intent);
                    } else if (openMode == 1) {
                        ((Activity) context).startActivityForResult(intent, 60234);
                    }
                }
            } else {
                // The load returned a page but its status reports failure, so the status message
                // and the status object go to the shared error display.
                ItemActionHelper.showError((Activity) context, this.pageInfo.status.message, this.pageInfo.status);
            }
        } else {
            ItemActionHelper.showError((Activity) context, context.getString(2131165199), null);
        }
        // Reached after every branch, so the dialog opened in the constructor is closed whichever
        // way the load ended.
        loadingDialog.dismiss();
        super.onPostExecute(o);
    }

    public ContentLoadTask(Context context, ActionItem actionItem, String extraParam, final int openMode, final ChoiceDialog innerItem, LayoutRelative container,
                           RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.actionItem = actionItem;
        this.openMode = openMode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;
        this.extraParam = extraParam;
        // The dialog is shown when the task is constructed, before execute is called, and stays up
        // until onPostExecute.
        loadingDialog = DialogUtil.create(this.context);
        loadingDialog.show();
    }

    /**
     * Chooses a loader by showType, stores its result in pageInfo and returns it. An exception is
     * printed and swallowed, leaving pageInfo unset, so onPostExecute shows the generic error.
     */
    private PageInfo loadContent() {
        try {
            switch (actionItem.showType) {
                case 2:
                    // Commodity pages pass an empty source ID and a fixed 200 in the slot where
                    // the default branch passes its computed width.
                    pageInfo = AlertUtil.loadPage(context, actionItem.zid, actionItem.actionId, "", actionItem.actionParam + extraParam, 1, 0, "", "", 200, actionItem, true);
                    break;
                case 3:// 微博详情页
                case 301:
                    // Both detail kinds share the detail loader, with the same arguments that case
                    // 2 passes.
                    pageInfo = AlertUtil.loadDetailPage(context, actionItem.zid, actionItem.actionId, "", actionItem.actionParam + extraParam, 1, 0, "", "", 200, actionItem, true);
                    break;
                default:
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    // Width is the screen width less 40 pixels; for example 720 gives 680. A zero
                    // result, from a screen exactly 40 wide, falls back to 280.
                    int width = displayMetrics.widthPixels - 40;
                    if (width == 0) {
                        width = 280;
                    }
                    SharedPreferences prefs = context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
                    // The NoOptimize flag comes from the htmlshow preferences, 0 when unset, and
                    // replaces the 0 the other branches pass.
                    int noOptimize = prefs.getInt("NoOptimize", 0);
                    // Only this branch passes the item's sourceId and false as the last argument.
                    pageInfo = AlertUtil.loadPage(context, actionItem.zid, actionItem.actionId, actionItem.sourceId, actionItem.actionParam + extraParam, 1, noOptimize, "", "", width, actionItem, false);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pageInfo;
    }
}
