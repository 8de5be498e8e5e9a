package unnamed;

import android.os.AsyncTask;

import cn.ralrotra.client163177.BaseActivity;
import cn.ralrotra.client163177.MyApplication;

/**
 * Runs a WeShop action that needs the phone login: with mode 1 it first makes sure a WeShop user is
 * logged in on this session (asking the server when the app has none) and opens the phone login instead
 * when none is.
 */
public final class ActionTask extends AsyncTask<Void, Void, Boolean> {
    private final BaseActivity activity;
    private final ActionItem item;
    private final int mode;
    private final ChoiceDialog choice;

    public ActionTask(BaseActivity activity, ActionItem item, int mode, ChoiceDialog choice, String title, Object extra) {
        this.activity = activity;
        this.item = item;
        this.mode = mode;
        this.choice = choice;
    }

    @Override
    protected final Boolean doInBackground(Void... params) {
        if (mode != 1 || MyApplication.user != null) {
            return Boolean.TRUE;
        }
        try {
            LoginResult result = AlertUtil.loadUserInfo(activity);
            if (result.status.success) {
                MyApplication.user = result.user;
            }
            return Boolean.valueOf(result.status.success);
        } catch (Exception e) {
            e.printStackTrace();
            return Boolean.FALSE;
        }
    }

    @Override
    protected final void onPostExecute(Boolean loggedIn) {
        if (loggedIn.booleanValue()) {
            ItemActionHelper.performAction(activity, item, choice);
        } else {
            ActionItem login = new ActionItem();
            login.type = 401;
            login.name = activity.getString(cn.ralrotra.client163177.R.string.ws_login);
            ItemActionHelper.performAction(activity, login, null);
        }
    }
}
