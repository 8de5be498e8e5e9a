/*
 * show lists two entries, home then close, with this object as the item listener, so the order of
 * the string array fixes each choice's index. Index 0 reloads the activity's sourceUrl into its
 * webView; any other index calls MyApplication.instance.exit().
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.ralrotra.client163177.HtmlModeActivity;
import cn.ralrotra.client163177.MyApplication;
import cn.ralrotra.client163177.R;

/** HTML mode's menu: back to the start page, or close the app. */
public final class MenuHelper implements DialogInterface.OnClickListener {
    private final HtmlModeActivity activity;

    public MenuHelper(HtmlModeActivity activity) {
        this.activity = activity;
    }

    public void show() {
        new AlertDialog.Builder(activity).setItems(new String[]{activity.getString(R.string.html_home),
                activity.getString(R.string.html_close)}, this).show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            activity.webView.loadUrl(activity.sourceUrl);
        } else {
            MyApplication.instance.exit();
        }
    }
}
