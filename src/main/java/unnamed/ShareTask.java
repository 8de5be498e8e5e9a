/*
 * Runs on a worker thread for one tapped share item, guarded by the activity's sharing flag. It
 * builds a share request from the action item, title, share type, image URL and description, then
 * downloads the response and stores it on ShareActivity. On success it opens BaseActivity with a
 * type-3 ActionItem, the response and the share type, and finishes ShareActivity. On failure it
 * clears the flag and posts a status or error task to the activity's handler.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import cn.ralrotra.client163177.BaseActivity;
import cn.ralrotra.client163177.ShareActivity;

import java.net.URLEncoder;

final class ShareTask implements Runnable {

    final ShareItemClickListener listener;
    private int position;

    ShareTask(ShareItemClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    public final void run() {
        try {

            // When the sharing flag is already set, this run does nothing at all.
            if (!ShareActivity.isSharing(listener.activity)) {
                // The flag stays true on success, where the activity finishes, and both failure
                // paths reset it so that another tap can retry.
                ShareActivity.setSharing(listener.activity, true);

                Context ctx = listener.activity.getBaseContext();

                String actionItemParams = ShareActivity.getActionItem(listener.activity).toParamString();
                String title = ShareActivity.getShareTitle(listener.activity);
                int sharetype = ((ShareItem) ShareActivity.getShareItems(listener.activity).get(this.position)).type;
                String imgurl = ShareActivity.getImageUrl(listener.activity);
                // A null title, image URL or description makes URLEncoder.encode throw, and the
                // catch then reports the error.
                String description = ShareActivity.getDescription(listener.activity);

                String baseLink = ServerConfig.getBaseUrl(ctx, "");

                baseLink += ("/content/share2aiidnew." + ServerConfig.extension);
                baseLink += ("?ActionItem=" + URLEncoder.encode(actionItemParams));
                baseLink += ("&title=" + URLEncoder.encode(title));
                baseLink += ("&sharetype=" + sharetype);
                baseLink += ("&imgurl=" + URLEncoder.encode(imgurl));
                baseLink += ("&description=" + URLEncoder.encode(description));
                // The common parameters are appended last, after the share fields.
                baseLink += ServerConfig.getCommonParams(ctx);

                ShareActivity.setShareResponse(listener.activity, new ShareResponse(BitmapDownloader.download(ctx, baseLink, 0, true, false)));

                if (ShareActivity.getShareResponse(listener.activity).status.success) {

                    Intent intent = new Intent(listener.activity.getBaseContext(),
                            BaseActivity.class);

                    // BaseActivity receives this type-3 ActionItem and the stored response under
                    // "ApiFormShowList"; the share type is read again from the list by position.
                    ActionItem item = new ActionItem();
                    item.type = 3;

                    intent.putExtra("ActionItem", item);

                    intent.putExtra("ApiFormShowList", ShareActivity.getShareResponse(listener.activity));

                    intent.putExtra("ShareType", ((ShareItem) ShareActivity.getShareItems(listener.activity).get(position)).type);

                    listener.activity.startActivity(intent);

                    ShareActivity.getProgressDialog(listener.activity).dismiss();

                    listener.activity.finish();

                } else {
                    ShareActivity.setSharing(listener.activity, false);
                    ShareActivity.getHandler(listener.activity).post(new ShareStatusTask(this));
                }
            }

        } catch (Exception e) {
            // Any exception, including one from encoding or the download, dismisses the dialog,
            // clears the flag and posts ShareErrorTask carrying the exception.
            ShareActivity.getProgressDialog(listener.activity).dismiss();

            ShareActivity.setSharing(listener.activity, false);
            ShareActivity.getHandler(listener.activity).post(new ShareErrorTask(this, e));

            e.printStackTrace();
        }
    }
}
