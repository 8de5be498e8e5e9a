/*
 * Handles taps on the share list. For item types 1 and 2 it first asks the wxApi client whether
 * its app is installed, and if it is not, shows an error and stops. Otherwise it creates a
 * progress dialog, stores it on ShareActivity and shows it, then starts ShareTask on a new thread
 * for the tapped position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client163177.MyApplication;
import cn.ralrotra.client163177.R;
import cn.ralrotra.client163177.ShareActivity;

public final class ShareItemClickListener implements AdapterView.OnItemClickListener {

    final ShareActivity activity;

    public ShareItemClickListener(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    public final void onItemClick(AdapterView<?> listView, View view, int position, long arg3) {

        // The install check only runs when wxApi exists; if wxApi is null, types 1 and 2 go
        // straight on to sharing.
        if ((((ShareItem) ShareActivity.getShareItems(activity).get(position)).type == 1
                || ((ShareItem) ShareActivity.getShareItems(activity).get(position)).type == 2)
                && MyApplication.wxApi != null
                && !MyApplication.wxApi.isWXAppInstalled()) {

            ShareActivity.showMessage(activity, activity, activity.getString(R.string.errorwechatnotinstalledstr));
            return;
        }

        // Each tap replaces the stored dialog with a new one, and ShareTask dismisses whichever
        // dialog is stored at that moment.
        ShareActivity.setProgressDialog(activity, DialogUtil.create(activity));
        ShareActivity.getProgressDialog(activity).show();

        new Thread(new ShareTask(this, position)).start();

    }
}
