package unnamed;

import cn.ralrotra.client163177.OptionListActivity;

final class LogoutTask implements Runnable {

    final LogoutConfirmListener listener;

    LogoutTask(LogoutConfirmListener lcl) {
        this.listener = lcl;
    }

    public final void run() {
        try {

            OptionListActivity activity = listener.dialogs.owner.activity;
            String url = ServerConfig.getBaseUrl(activity, "");

            url += ("/weshop/login/WsUserLogout."
                    + ServerConfig.pageExtension);

            url += "?"
                    + ServerConfig.getCommonParams(activity);

            ApiStatusResponse response = new ApiStatusResponse(BitmapDownloader.fetchDocument(activity, url, 0, true, false).getElement("StatusInfo"));

            if (response.success) {
                listener.dialogs.owner.activity.handler.post(new LogoutSuccessTask(this));
            } else {
                listener.dialogs.owner.activity.handler.post(new LogoutFailTask(this));
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
    }
}
