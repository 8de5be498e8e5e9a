/*
 * Runnable that checks for an app update and reports through the activity handler. It builds the
 * request URL from ServerConfig's base URL, the Update page and the common parameters, then
 * fetches the text and parses it into UpdateInfo. On success it posts a message with the version
 * and size, along with info.url. Otherwise it posts the parsed result. Any exception along the way
 * is posted as an error instead.
 */
package unnamed;

import cn.ralrotra.client163177.OptionListActivity;
import cn.ralrotra.client163177.R;

// 更新检查线程
final class UpdateCheckTask implements Runnable {
	final CheckUpdateClickListener owner;

	UpdateCheckTask(CheckUpdateClickListener owner) {
		this.owner = owner;
	}

	// 运行
	public final void run() {
		try {
			OptionListActivity activity = owner.adapter.activity;
			// 设置URL
			String url = ServerConfig.getBaseUrl(activity, "");
			url += ("/utility/Update." + ServerConfig.extension);
			url += "?";
			url += ServerConfig.getCommonParams(activity);
			String body = BitmapDownloader.fetchText(activity, url, 0, true, true);
			UpdateInfo info = new UpdateInfo(body);
			if (info.status.success) {
				String msg = activity.getString(R.string.update_title) + "："
						+ activity.getString(R.string.update_msg) + "\n"
						+ activity.getString(R.string.update_version) + "："
						+ info.version + "\n"
						+ activity.getString(R.string.update_size) + "：" + info.size;
				activity.handler
						.post(new UpdateAvailableRunnable(this, msg, info.url));
			} else {
				activity.handler.post(new UpdateResultRunnable(this, info));
			}
		} catch (Exception e) {
			owner.adapter.activity.handler.post(new UpdateErrorRunnable(this, e)); 
		}

	}
}
