package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.AsyncTask;

import cn.ralrotra.client163177.R;
import cn.ralrotra.client163177.main;

/**
 * Async task to automatically register a new user account under the configured
 * device name. On success, saves login credentials to SharedPreferences and
 * allows the app to proceed with the newly created account.
 */
public final class AutoRegisterTask extends AsyncTask {

    /**
     * Stays false when the request throws, and in that case result is also left null and error holds why.
     */
    private boolean bRet = false;
    Context context;
    AutoRegisterResult result;
    Exception error;
    private String title;

    public AutoRegisterTask(final Context context) {
        this.context = context;
    }

    @Override
    protected final Object doInBackground(final Object... paramArrayOfParams) {
        try {
            String autoRegSrc = ServerConfig.getBaseUrl(
                    context, "") + "/passport/UserRegAuto."
                    + ServerConfig.extension + "?DevName="
                    + context.getString(R.string.dev) + ServerConfig.getCommonParams(context);

            // Runs on the background thread. Any exception is kept in error and leaves bRet false.
            result = new AutoRegisterResult(
                    BitmapDownloader
                            .download(context, autoRegSrc, 0,
                                    false, true));
            bRet = this.result.status.success;
            this.title = this.result.status.message;
        } catch (Exception e) {
            e.printStackTrace();
            error = e;
        }
        return bRet;
    }

    @Override
    protected final void onPostExecute(final Object paramObject) {
        // Only a successful result is used here. A failure, with a parsed result or a thrown request,
        // is posted as AutoRegisterFailRunnable, and the load waiting on the latch goes on without it.
        if (bRet) {

            ServerConfig.loginStr = this.result.loginString;
            String pass = result.password;

            // The new credentials are shown in a dialog only when dev_name is empty.
            if (context.getString(R.string.dev_name)
                    .equals("")) {
                Resources res = this.context.getResources();

                new AlertDialog.Builder(
                        context)
                        .setIcon(R.drawable.icon)
                        .setTitle(title)
                        .setMessage(
                                res.getString(R.string.login_regsuccess)
                                        + "：\n\n"
                                        + res.getString(R.string.login_name)
                                        + "："
                                        + result.userName
                                        + "\n"
                                        + res.getString(R.string.login_password)
                                        + "："
                                        + pass
                                        + "\n\n"
                                        + res.getString(R.string.login_regnotice))
                        .show();
            }
            // The login string, user name and password go to the private "login" preferences with
            // commit, before afterLogin runs.
            SharedPreferences mySharedPreferences = this.context.getSharedPreferences("login",
                    Activity.MODE_PRIVATE);

            SharedPreferences.Editor editor = mySharedPreferences.edit();
            editor.putString("loginstr", result.loginString);
            editor.putString("username", result.userName);
            editor.putString("password", pass);
            editor.commit();
            main.registered = true;
            AlertUtil.log("reg success");

            main.afterLogin(this.context);
            // On success the latch is counted down after the login data has been saved.
            main.getLatch().countDown();
            AlertUtil.log("ZhuiDebug",
                    "latch.countDown()");
        } else {
            main.getHandler().post(new AutoRegisterFailRunnable(this));
            main.getLatch().countDown();
        }

        super.onPostExecute(paramObject);
    }
}
