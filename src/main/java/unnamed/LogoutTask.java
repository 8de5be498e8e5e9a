/*
 * Runs on a worker thread and sends the logout request, built from the server base URL, the
 * WsUserLogout path and the common parameters. It reads the StatusInfo child of the response. It
 * then posts LogoutSuccessTask or LogoutFailTask to the activity's handler, so all UI work returns
 * to the main thread.
 */
package unnamed;

import cn.ralrotra.client163177.OptionListActivity;

final class LogoutTask implements Runnable {

    final LogoutConfirmListener listener;

    LogoutTask(LogoutConfirmListener listener) {
        this.listener = listener;
    }

    public final void run() {
        try {

            OptionListActivity activity = listener.option.owner.activity;
            String url = ServerConfig.getBaseUrl(activity, "");

            url += ("/weshop/login/WsUserLogout."
                    + ServerConfig.extension);

            url += "?"
                    + ServerConfig.getCommonParams(activity);

            // An exception from the download, from getChild or from building the status lands in
            // the catch below and is shown as a failed logout.
            ApiStatusResponse response = new ApiStatusResponse(BitmapDownloader.download(activity, url, 0, true, false).getChild("StatusInfo"));

            if (response.success) {
                listener.option.owner.activity.handler.post(new LogoutSuccessTask(this));
            } else {
                listener.option.owner.activity.handler.post(new LogoutFailTask(this));
            }

        } catch (Exception e) {

            e.printStackTrace();
            listener.option.owner.activity.handler.post(new LogoutFailTask(this));
        }
    }
}
