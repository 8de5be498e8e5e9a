package cn.ralrotra.client163177;

import android.content.Context;

import unnamed.AlertUtil;

/** The app's plugin of PhoneGap mode, registered by name: a page's "link" call opens an app link. */
public class PhoneGapZhuiPlugin {
    public boolean execute(Context context, String action, String arg) {
        if (!action.equals("link")) {
            return false;
        }
        AlertUtil.handleLink(context, arg);
        return true;
    }
}
