/*
 * Polls once on its own thread. It builds a CheckNew URL carrying the last message id kept in the
 * push preferences and downloads the answer past the cache. For each PushMessage it stores the
 * message's newLastId and sends its broadcast. A failed status or any exception is logged and ends
 * the run.
 */
package unnamed;

import java.util.ArrayList;

import android.content.Context;
import android.content.SharedPreferences;

import cn.ralrotra.client163177.CheckAlarmReceiver;

/**
 * One poll for new content: asks the server for the messages after the last one seen and broadcasts
 * each as a push, which BootReceiver shows.
 */
public final class CheckNewThread extends Thread {
    private CheckAlarmReceiver receiver;
    private Context context;

    public CheckNewThread(CheckAlarmReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void run() {
        SharedPreferences prefs = context.getSharedPreferences("push", Context.MODE_PRIVATE);
        try {
            String url = ServerConfig.getBaseUrl(context, "") + "/apns/CheckNew." + ServerConfig.extension
                    + "?LastID=" + prefs.getLong("LastID", 0) + ServerConfig.getCommonParams(context);
            // fresh true with useCache false means the answer is neither read from nor kept in the
            // cache.
            DataNode node = BitmapDownloader.download(context, url, 0, false, true);
            if (!node.getChild("StatusInfo").getBoolean("Success")) {
                AlertUtil.log("CheckNewService", node.getChild("StatusInfo").getText("Message"));
                return;
            }
            ArrayList list = node.getChildren("PushMessage");
            for (int i = 0; i < list.size(); i++) {
                PushMessage message = new PushMessage((DataNode) list.get(i));
                // The id is committed before the broadcast, so a later poll starts after this
                // message even if the run stops partway.
                prefs.edit().putLong("LastID", message.newLastId).commit();
                context.sendBroadcast(message.toBroadcast(context));
            }
            CheckAlarmReceiver.alarmCount++;
        } catch (Exception e) {
            AlertUtil.logError("CheckNewService", "check failed", e);
        }
    }
}
