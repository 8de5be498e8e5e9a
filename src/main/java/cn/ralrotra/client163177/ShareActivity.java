/*
 * Presents a list of share targets for an item passed in the intent. onCreate reads the item and
 * its title, image address and description, fills the list with one row per service, and hands
 * this activity to the adapter and the click listener. The static getters and setters give code
 * outside the class the item data, the progress dialog, the sharing flag and the share response,
 * which this class itself only stores. showMessage replaces the progress dialog with an error
 * dialog.
 */
package cn.ralrotra.client163177;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.TextView;

import unnamed.ActionItem;
import unnamed.AlertUtil;
import unnamed.DialogUtil;
import unnamed.ShareDialogNoOpListener;
import unnamed.ShareItem;
import unnamed.ShareItemAdapter;
import unnamed.ShareItemClickListener;
import unnamed.ShareResponse;

/** Shares an item (ActionItem, Title, ImageUrl, Description extras) to the service chosen from a list. */
public class ShareActivity extends Activity {
    private final List shareItems = new ArrayList();
    private DialogUtil progressDialog;
    private boolean sharing;
    private ActionItem actionItem;
    private String shareTitle;
    private String imageUrl;
    private String description;
    private ShareResponse shareResponse;
    /**
     * Created with the activity on the main thread, so posts to it run on the UI thread.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.instance.addActivity(this);
        AlertUtil.onStatCreate(this);
        setContentView(R.layout.activity_share);
        actionItem = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        // A missing item is replaced by an empty one, so getActionItem never returns null after
        // onCreate.
        if (actionItem == null) {
            actionItem = new ActionItem();
        }
        // Missing extras become empty strings through extra(), so the title line and later readers
        // never see null.
        shareTitle = extra("Title");
        imageUrl = extra("ImageUrl");
        description = extra("Description");
        ((TextView) findViewById(R.id.shareTitleTextView)).setText(getString(R.string.share_title, shareTitle));
        int[] labels = {R.string.share_wechat, R.string.share_moments, R.string.share_weibo, R.string.share_qq};
        for (int i = 0; i < labels.length; i++) {
            // The order of labels fixes the ids: share_wechat gets 1, share_moments 2, share_weibo
            // 3 and share_qq 4. Every row uses the same app icon.
            shareItems.add(new ShareItem(this, R.drawable.icon, getString(labels[i]), i + 1));
        }
        ListView list = (ListView) findViewById(R.id.shareListView);
        list.setAdapter(new ShareItemAdapter(this, this, shareItems));
        list.setOnItemClickListener(new ShareItemClickListener(this));
    }

    private String extra(String name) {
        String v = getIntent().getStringExtra(name);
        return v == null ? "" : v;
    }

    /** Shows the message in a dialog with an OK button, in place of the progress dialog. */
    public static void showMessage(ShareActivity activity, Context context, String message) {
        // Once the activity is finishing, no dialog is shown and the progress dialog is left as it
        // is.
        if (activity.isFinishing()) {
            return;
        }
        // The progress dialog is null until setProgressDialog stores one.
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        // Built on the given context rather than on the activity; the OK button's listener is
        // given the activity.
        new AlertDialog.Builder(context).setIcon(R.drawable.icon).setTitle(R.string.error_app).setMessage(message)
                .setPositiveButton(android.R.string.ok, new ShareDialogNoOpListener(activity)).show();
    }

    public static List getShareItems(ShareActivity a) {
        return a.shareItems;
    }

    public static DialogUtil getProgressDialog(ShareActivity a) {
        return a.progressDialog;
    }

    public static void setProgressDialog(ShareActivity a, DialogUtil dialog) {
        a.progressDialog = dialog;
    }

    public static boolean isSharing(ShareActivity a) {
        return a.sharing;
    }

    public static void setSharing(ShareActivity a, boolean sharing) {
        a.sharing = sharing;
    }

    public static ActionItem getActionItem(ShareActivity a) {
        return a.actionItem;
    }

    public static String getShareTitle(ShareActivity a) {
        return a.shareTitle;
    }

    public static String getImageUrl(ShareActivity a) {
        return a.imageUrl;
    }

    public static String getDescription(ShareActivity a) {
        return a.description;
    }

    public static ShareResponse getShareResponse(ShareActivity a) {
        return a.shareResponse;
    }

    public static void setShareResponse(ShareActivity a, ShareResponse response) {
        a.shareResponse = response;
    }

    public static Handler getHandler(ShareActivity a) {
        return a.handler;
    }
}
