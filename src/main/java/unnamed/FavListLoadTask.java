/*
 * Loads the first page of favourites off the UI thread and then shows it in one of two ways. The
 * constructor shows a progress dialog at once. doInBackground builds the request URL and stores
 * the parsed LoadResult in a field, and onPostExecute reads that field back on the UI thread. A
 * non-negative mode opens BaseActivity with the result and the action item's values as extras. A
 * negative mode adds a CListView into the given layout. Every outcome, including errors, ends by
 * dismissing the dialog.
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
import cn.ralrotra.client163177.view.CListView;

/**
 * 收藏列表数据加载任务
 *
 */
public final class FavListLoadTask extends AsyncTask {

	private Context context;
	private ActionItem actionItem;
	private int mode;
	private ChoiceDialog innerItem;
	private LayoutRelative layout;
	private RelativeLayout.LayoutParams layoutParams;
	private DialogUtil progressDialog;
	private Intent intent;

	/**
	 * Written by fetchFavorites on the worker thread and read by onPostExecute; it stays null when
	 * the download throws, and onPostExecute reports that as a fetch error.
	 */
	private LoadResult result;


	@Override
	protected final Object doInBackground(Object... params) {
		return fetchFavorites();
	}

	@Override
	protected final void onPostExecute(Object listInfo) {
		// This reads the field rather than the parameter; both hold the same object because
		// doInBackground returns the field.
		if (this.result != null) {
			if (this.result.status.success) {
				// A negative mode skips the activity and embeds the list, so it needs a non-null
				// layout and layoutParams and a context that is a BaseActivity.
				if (this.mode >= 0) {
					this.intent = new Intent(this.context, BaseActivity.class);
					this.intent.putExtra("ListInfo", this.result);
					this.intent.putExtra("ActionItem", this.actionItem);
					this.intent.putExtra("ZID", this.actionItem.zid);
					this.intent.putExtra("ActionID", this.actionItem.actionId);
					this.intent.putExtra("SourceID", this.actionItem.sourceId);
					this.intent.putExtra("ActionParam", this.actionItem.actionParam);
					this.intent.putExtra("InnerItem", this.innerItem);
					// Without keepHistory the opened screen gets FLAG_ACTIVITY_NO_HISTORY, so it
					// leaves the back stack once the user navigates away from it.
					if (!this.actionItem.keepHistory)
						this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					// Mode 0 starts the screen plainly; mode 1 casts the context to Activity and
					// waits for a result under request code 60234.
					if (this.mode == 0) {
						this.context.startActivity(this.intent);
					} else if (this.mode == 1) {
						((Activity) this.context).startActivityForResult(this.intent, 60234);
					}
				} else {
					CListView listView = new CListView(this.context);
					listView.setLayoutParams(this.layoutParams);
					listView.setData((BaseActivity) this.context, this.actionItem, this.result);
					this.layout.addView(listView);
				}

			} else {
				// The server answered but reported failure, so its own message and status are
				// shown.
				ItemActionHelper.showError((Activity) this.context, this.result.status.message, this.result.status);
			}
		} else {
			ItemActionHelper.showError((Activity) this.context, this.context.getString(R.string.error_fetch_data), null);
		}
		// Runs after success, failure and a null result alike, so the dialog shown in the
		// constructor never stays up.
		this.progressDialog.dismiss();
		super.onPostExecute(listInfo);
	}

	/**
	 * 构造函数
	 * @param context 上下文
	 * @param actionItem 操作项
	 * @param mode 模式
	 * @param innerItem 内部内容项
	 * @param layout 布局
	 * @param layoutParams 布局参数
	 */
	public FavListLoadTask(Context context, ActionItem actionItem, int mode, ChoiceDialog innerItem,
			LayoutRelative layout, RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.actionItem = actionItem;
		this.mode = mode;
		this.innerItem = innerItem;
		this.layout = layout;
		this.layoutParams = layoutParams;
		// Because the dialog is shown here, merely constructing the task puts it on screen even
		// before execute is called.
		this.progressDialog = DialogUtil.create(context);
		this.progressDialog.show();
	}

	/**
	 * 提取收藏夹
	 * @return 加载结果
	 */
	private LoadResult fetchFavorites() {
		try {
			String url = ServerConfig.getBaseUrl(this.context, "");

			// The URL always asks for page 1 with 20 rows, for example base +
			// "/weshop/item/WsItemFavList.<ext>?" + actionParam + "&CurrentPage=1&PageSize=20" +
			// the common parameters.
			url += "/weshop/item/WsItemFavList." + ServerConfig.extension + "?" + this.actionItem.actionParam + "&CurrentPage=1&PageSize=20"
					+ ServerConfig.getCommonParams(this.context);

			this.result = new LoadResult(BitmapDownloader.download(this.context, url, 0, true, false));
		} catch (Exception ex) {
			ex.printStackTrace();
			this.progressDialog.dismiss();
		}
		return this.result;
	}
}
