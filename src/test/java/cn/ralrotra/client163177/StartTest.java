/*
 * Checks the start of the app's main activity against StubServer and provides waitFor, startApp
 * and openApp for the other test classes. Start-up loads a configuration into the static
 * main.appConfig. It registers a login that is kept both in the "login" shared preferences and in
 * ServerConfig.loginStr, and it can show dialogs such as the update notice. The tests wait on
 * these static fields, or on dialogs, because every load is asynchronous and its answer is
 * delivered through the main looper.
 */
package cn.ralrotra.client163177;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.StubServer;
import unnamed.ServerConfig;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void server() throws Exception {
        // Tests below call start() again to read the server's sessions and users. They rely on it
        // handing back the running server.
        StubServer.start();
    }

    /** Runs the main looper until done, for at most twenty seconds. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 400 rounds of 50 ms give the twenty-second limit. The sleep lets the server threads
        // answer, and idle then runs the tasks they posted to the main looper. On timeout the
        // method returns quietly, so the caller's own assertion reports the failure.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Starts the app as Android does and waits until its configuration is loaded. */
    public static main startApp() throws InterruptedException {
        // The configuration arrives asynchronously, so a non-null appConfig marks the end of the
        // start.
        main activity = Robolectric.buildActivity(main.class).setup().get();
        waitFor(() -> main.appConfig != null);
        return activity;
    }

    /** Starts the app and forgets its dialogs so far (the notice): later checks see only new ones. */
    public static main openApp() throws InterruptedException {
        main activity = startApp();
        // Both shadow records are reset because alert dialogs are tracked by ShadowAlertDialog as
        // well as by ShadowDialog.
        org.robolectric.shadows.ShadowDialog.reset();
        org.robolectric.shadows.ShadowAlertDialog.reset();
        return activity;
    }

    private static AlertDialog dialogSaying(String text) throws InterruptedException {
        // Waits for the latest dialog to carry the text, not just for any dialog, since the start
        // can show others first. The cast assumes the latest dialog is an AlertDialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString().contains(text));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(shadowOf(dialog).getMessage().toString().contains(text));
        return dialog;
    }

    @Test
    public void startShowsServedConfiguration() throws Exception {
        main activity = startApp();
        LinearLayout nav = activity.findViewById(R.id.nav_bar);
        // The served configuration gives two navigation children. The progress layout is gone once
        // loading is done.
        assertEquals(2, nav.getChildCount());
        assertEquals(View.VISIBLE, nav.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBarLayout).getVisibility());
    }

    @Test
    public void firstStartRegistersAndKeepsLogin() throws Exception {
        startApp();
        String login = RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE)
                .getString("loginstr", "");
        assertTrue(login.length() > 0);
        assertEquals(login, ServerConfig.loginStr);
        // sessions maps the login string to a user key. users maps that key to an array whose
        // first element must equal the password saved on the device.
        String user = StubServer.start().sessions.get(login);
        assertEquals(StubServer.start().users.get(user)[0], RuntimeEnvironment.getApplication()
                .getSharedPreferences("login", Context.MODE_PRIVATE).getString("password", ""));
    }

    @Test
    public void updateNoticeShowsNewestAndIsRemembered() throws Exception {
        main activity = startApp();
        AlertDialog dialog = dialogSaying("Version 2.0");
        // The positive button records notice id 2 in main's notify store and opens a view intent.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", main.getNotifySpUtil(activity).getString("NotifyLastID"));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
    }

    @Test
    public void loadErrorRetriesOnceServerIsUp() throws Exception {
        // With the server down, both the registration and the configuration load fail, and each
        // shows its own dialog.
        StubServer.stop();
        main activity = Robolectric.buildActivity(main.class).setup().get();
        // the registration that got no answer says so at once, then the load's error offers a retry
        waitFor(() -> ShadowDialog.getShownDialogs().size() == 2);
        assertTrue(shadowOf((AlertDialog) ShadowDialog.getShownDialogs().get(0)).getMessage().toString()
                .startsWith(activity.getString(R.string.message_load_failed)));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getShownDialogs().get(1);
        // Waits for the load to end before checking that appConfig is still null, so that check
        // does not race the failing request.
        waitFor(() -> !main.isLoading(activity));
        assertEquals(null, main.appConfig);
        // The server is back before the retry is clicked, so the retry registers and then loads.
        StubServer.start();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> main.appConfig != null);
        assertNotNull(main.appConfig);
        // the retry registered first: the login is kept and known to the server
        String login = activity.getSharedPreferences("login", Context.MODE_PRIVATE).getString("loginstr", "");
        assertEquals(login, ServerConfig.loginStr);
        assertNotNull(StubServer.start().sessions.get(login));
    }

    @Test
    public void homeUrlShowsWebPageThatFinishesAndPromptsDownloads() throws Exception {
        // The server is given a configuration with a home URL. The finally block stops the server,
        // so the changed configuration is not left on the running instance for the next test.
        StubServer.start().config = "core/home.xml";
        try {
            main activity = openApp();
            android.webkit.WebView web = activity.findViewById(R.id.web_view);
            String url = shadowOf(web).getLastLoadedUrl();
            assertEquals(main.appConfig.homeUrl, url);
            // Robolectric's WebView runs no page, so onPageFinished is called by hand. The
            // assertion after it checks that the call shows the view.
            shadowOf(web).getWebViewClient().onPageFinished(web, url);
            assertTrue(web.isShown());
            String file = "http://127.0.0.1:" + StubServer.PORT + "/web/Download.ashx?Name=guide.txt";
            // Starting a download prompts with the clientupdate text. Confirming it opens the
            // file's URL through a started intent.
            shadowOf(web).getDownloadListener().onDownloadStart(file, "", "", "text/plain", 0);
            dialogSaying(activity.getString(R.string.clientupdate)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(file, shadowOf(activity).getNextStartedActivity().getDataString());
        } finally {
            StubServer.stop();
        }
    }
}
