/*
 * Sends the push token to the server when needed and makes sure the configured push service is
 * running. The token is sent only in socket mode, and only if it was never sent or differs from
 * the saved TSID. After the request, the token is saved and haveSend is set. Then CheckNewService
 * starts for http, or TuisongService for socket, unless it already runs. Any exception resets TSID
 * and haveSend so the next run binds again.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import cn.ralrotra.client163177.CheckNewService;
import cn.ralrotra.client163177.R;
import cn.ralrotra.client163177.main;
import cn.ralrotra.push.TuisongService;

/**
 * Binds the device to receive push messages, and starts the appropriate push service
 * (either HTTP polling or socket-based).
 */
public final class PushBindRunnable implements Runnable {
    private Context context;

    public PushBindRunnable(final Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        // send TSID
        try {
            AlertUtil.log("mSPUtil.getBoolean(haveSend) = "
                    + main.getSpUtil().getBoolean("haveSend"));
            AlertUtil.log("mSPUtil.getString(TSID) = "
                    + main.getSpUtil().getString("TSID"));
            AlertUtil.log("TSID = " + main.pushToken);
            // For example, a saved TSID "abc" with haveSend true and pushToken "abc" skips the
            // send, while a new token "xyz" sends again.
            if (!main.getSpUtil()
                    .getBoolean("haveSend")
                    || !main.getSpUtil()
                    .getString("TSID").equals(
                            main.pushToken)) {
                if (context
                        .getString(
                                R.string.push)
                        .equals("socket")) {
                    AlertUtil.log("sendToken");
                    String bindUrl = ServerConfig.getBaseUrl(
                            context, "")
                            + "/apns/Bind."
                            + ServerConfig.extension
                            + "?TOKEN="
                            + main.pushToken
                            + ServerConfig
                            .getCommonParams(context);
                    // The response is parsed into a PasswordResult but its status is not read.
                    // Only an exception keeps the token from being saved as sent.
                    new PasswordResult(
                            BitmapDownloader.download(
                                    context,
                                    bindUrl, 0,
                                    false, true));
                    main.getSpUtil().putString(
                            "TSID",
                            main.pushToken);
                    main.getSpUtil().putBoolean(
                            "haveSend",
                            true);
                    AlertUtil.log("saveToken");
                }
            }

            AlertUtil.log("startService");
            // push values other than http and socket start no service.
            if (context.getString(R.string.push)
                    .equals("http")) {
                if (!main.isServiceRunning(context,
                        "cn.ralrotra.client163177.CheckNewService")) {
                    Intent so = new Intent(context,
                            CheckNewService.class);
                    context.startService(so);
                }
            }
            if (context.getString(R.string.push)
                    .equals("socket")) {
                if (!main.isServiceRunning(context,
                        "cn.ralrotra.push.TuisongService")) {
                    Intent ts = new Intent(context,
                            TuisongService.class);
                    context.startService(ts);
                }
            }
            AlertUtil.log("startServiceOK");

        } catch (Exception e) {
            e.printStackTrace();
            // The reset also follows a failure to start a service, even after the token was sent,
            // so the next run binds again.
            main.getSpUtil()
                    .putString("TSID", "");
            main.getSpUtil().putBoolean("haveSend",
                    false);
        }
    }
}
