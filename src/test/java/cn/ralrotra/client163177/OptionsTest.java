/*
 * Drives the options list opened from the home screen, clicking its rows by adapter position and
 * answering the confirmation dialogs they raise. One test walks check-update, manage-account and
 * log-out and checks that the session is gone both in the app and on StubServer. The other stops
 * the server before logging out and checks that the screen stays open.
 */
package cn.ralrotra.client163177;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.StubServer;
import unnamed.ServerConfig;

/** The options menu. */
@RunWith(RobolectricTestRunner.class)
public class OptionsTest {
    @BeforeClass
    public static void server() throws Exception {
        // Each class starts from the stand-in's data, whatever the classes before it changed.
        StubServer.stop();
        StubServer.start();
    }

    @Test
    public void optionsCheckUpdateAndLogOut() throws Exception {
        // The result of openFromHome(350) is cast, so it must be an OptionListActivity or the test
        // fails here.
        OptionListActivity options = (OptionListActivity) AccountTest.openFromHome(350);
        ListView list = options.listView;
        // Rows 2, 4 and 6 are clicked below, so a change in the row count or order changes what
        // each click does.
        assertEquals(7, list.getAdapter().getCount());
        String session = ServerConfig.loginStr;
        // The session key is captured now so the same key can be looked up on the server after
        // logging out.
        assertTrue(StubServer.start().sessions.containsKey(session));
        // Row 2 must raise a dialog whose message mentions 1.1.
        list.getAdapter().getView(2, null, list).performClick();
        assertTrue(AccountTest.dialogMessage().contains("1.1"));
        list.getAdapter().getView(4, null, list).performClick(); // manage account
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The account screen starts after the click returns, so the test waits for it.
        StartTest.waitFor(() -> shadowOf(options).peekNextStartedActivity() != null);
        assertEquals(ManageAccountActivity.class.getName(), shadowOf(options).getNextStartedActivity().getComponent().getClassName());
        list.getAdapter().getView(6, null, list).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StartTest.waitFor(options::isFinishing);
        assertEquals(10099, shadowOf(options).getResultCode());
        assertFalse(MyApplication.loggedIn);
        assertFalse(StubServer.start().sessions.containsKey(session));
    }

    @Test
    public void logOutWithoutAnswerSaysSo() throws Exception {
        OptionListActivity options = (OptionListActivity) AccountTest.openFromHome(350);
        // With the server stopped, the log-out request gets no answer. The finally block restarts
        // the server for later tests.
        StubServer.stop();
        try {
            options.listView.getAdapter().getView(6, null, options.listView).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            assertEquals(options.getString(R.string.logoutfaildialogtitle), AccountTest.toast());
            // After the failure the progress dialog must be dismissed and the activity kept open.
            assertFalse(OptionListActivity.getProgressDialog(options).isShowing());
            assertFalse(options.isFinishing());
        } finally {
            StubServer.start();
        }
    }
}
