/*
 * Robolectric tests of the account flows against StubServer: logging in, logging out and
 * registering, changing the user name and password, and judging whether an update is newer. Most
 * flows start at the app's home screen through openFromHome, which marks notices as seen, waits
 * for the configuration and performs the home items of one type. The helpers then drive the opened
 * activities by typing, clicking and waiting for dialogs or toasts. Results are checked both in
 * the "login" preferences and in the server's sessions and users tables.
 */
package cn.ralrotra.client163177;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;
import unnamed.ActionItem;
import unnamed.ItemActionHelper;
import unnamed.Section;
import unnamed.ServerConfig;
import unnamed.UpdateInfo;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @BeforeClass
    public static void server() throws Exception {
        // Each class starts from the stand-in's data, whatever the classes before it changed.
        StubServer.stop();
        StubServer.start();
    }

    /** Starts the app, taps the home item of that type and opens the screen it starts. */
    static Activity openFromHome(int type) throws Exception {
        // the notices are seen already, so the start shows no notice dialog
        RuntimeEnvironment.getApplication().getSharedPreferences("notify", 0).edit()
                .putString("NotifyLastID", "999999").commit();
        // openApp returns the launcher activity, but appConfig is filled later, so the loop below
        // must wait until it is set.
        main start = StartTest.openApp();
        StartTest.waitFor(() -> main.appConfig != null);
        // Clearing the shadow here means that later checks for a null or latest dialog see only
        // dialogs the test itself causes.
        ShadowAlertDialog.reset(); // the automatic registration's welcome
        // Every action of that type in every section is performed, but only the first activity
        // started afterwards is opened.
        for (Object s : main.appConfig.homeModule.sections) {
            for (Object a : ((Section) s).actions) {
                if (((ActionItem) a).type == type) {
                    ItemActionHelper.performAction(start, (ActionItem) a, null);
                }
            }
        }
        return open(shadowOf(start).getNextStartedActivity());
    }

    /**
     * Builds the activity class named in the intent's component with that intent, so its extras
     * reach the activity, then runs setup so the screen is created, started and resumed.
     */
    static Activity open(Intent intent) throws Exception {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Waits until some alert dialog exists, returns its message and resets the shadow, so the next
     * call waits for a new dialog instead of reading this one again.
     */
    static String dialogMessage() throws Exception {
        StartTest.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ShadowAlertDialog.reset();
        return shadowOf(d).getMessage().toString();
    }

    /**
     * The assertions read the user name, password and login string from these "login" preferences.
     */
    static SharedPreferences login(Activity a) {
        return a.getSharedPreferences("login", 0);
    }

    @Test
    public void logInChecksFieldsAndPassword() throws Exception {
        Activity a = openFromHome(352);
        // With both fields empty the click must not reach the server: after a short pause no
        // dialog has appeared.
        a.findViewById(R.id.activity_textview_login).performClick();
        Thread.sleep(300);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        type(a, R.id.edittext_login_username, "alice");
        type(a, R.id.edittext_login_password, "wrong");
        a.findViewById(R.id.activity_textview_login).performClick();
        // A wrong password brings the server's message in a dialog and leaves the login screen
        // open for another try.
        assertEquals("Wrong user name or password", dialogMessage());
        assertFalse(a.isFinishing());
        type(a, R.id.edittext_login_password, "alice123");
        a.findViewById(R.id.activity_textview_login).performClick();
        // A right password finishes the screen with RESULT_OK and stores the name and
        // ServerConfig.loginStr, and the server maps that login string to alice.
        StartTest.waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("alice", login(a).getString("username", ""));
        assertEquals(ServerConfig.loginStr, login(a).getString("loginstr", ""));
        assertEquals("alice", StubServer.start().sessions.get(ServerConfig.loginStr));
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /**
     * Like dialogMessage, this waits for a toast, reads it and resets, so the next call waits for
     * a new toast.
     */
    static String toast() throws Exception {
        StartTest.waitFor(() -> ShadowToast.getLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void userInfoLogOutThenRegister() throws Exception {
        Activity info = openFromHome(351);
        // The account line is the stored user name after a full-width colon.
        assertEquals("Account：" + login(info).getString("username", ""), text(info, R.id.ecshopAccountTextView));
        click(info, R.id.ecshopLogoutButton);
        // Confirming log out finishes the screen with result code 10099 and empties the stored
        // login string; the default "x" tells a cleared value from a missing one.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StartTest.waitFor(info::isFinishing);
        assertEquals(10099, shadowOf(info).getResultCode());
        assertEquals("", login(info).getString("loginstr", "x"));

        // After log out, reopening the same intent shows the button as Log in, and the neutral
        // button of its dialog starts registration.
        Activity again = open(info.getIntent());
        assertEquals("Log in", text(again, R.id.ecshopLogoutButton));
        click(again, R.id.ecshopLogoutButton);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        StartTest.waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        Intent regIntent = shadowOf(again).getNextStartedActivity();
        Activity reg = open(regIntent);
        type(reg, R.id.regUserNameEditText, "alice");
        click(reg, R.id.regTextView); // no password: nothing is sent
        type(reg, R.id.regUserPasswordEditText, "carol123");
        // The reset makes dialogMessage wait for the reply to this click and not read an earlier
        // dialog.
        ShadowAlertDialog.reset();
        click(reg, R.id.regTextView);
        assertEquals("The user name alice is taken", dialogMessage()); // the form stays for another name
        assertFalse(reg.isFinishing());
        type(reg, R.id.regUserNameEditText, "carol");
        click(reg, R.id.regTextView);
        StartTest.waitFor(reg::isFinishing);
        // Robolectric does not deliver the finished screen's result by itself, so the test hands
        // RESULT_OK back to the account screen, which then shows the new name.
        shadowOf(again).receiveResult(regIntent, Activity.RESULT_OK, null);
        assertEquals("Account：carol", text(again, R.id.ecshopAccountTextView));
        assertEquals("carol", StubServer.start().sessions.get(ServerConfig.loginStr));
    }

    /** The way in is the options menu (OptionsTest); the user is the one registered at the start. */
    @Test
    public void changeNameAndPassword() throws Exception {
        Activity start = openFromHome(351);
        // The password is the one the home start stored for the user registered at launch.
        String password = login(start).getString("password", "");
        ManageAccountActivity manage = (ManageAccountActivity) open(new Intent(start, ManageAccountActivity.class));
        // Row 0 of the manage list opens the user name form and row 1 the password form.
        manage.listView.performItemClick(null, 0, 0);
        Activity name = open(shadowOf(manage).getNextStartedActivity());
        type(name, R.id.edittext_change_username_password, "bad");
        type(name, R.id.edittext_change_username_username, "dave");
        click(name, R.id.textview_change_username_submit);
        // A wrong password is answered with a toast, and the form stays open for the right one.
        assertEquals("Wrong password", toast());
        type(name, R.id.edittext_change_username_password, password);
        click(name, R.id.textview_change_username_submit);
        StartTest.waitFor(name::isFinishing);
        assertEquals("Your user name is now dave", toast());
        assertEquals("dave", login(name).getString("username", ""));
        assertEquals("dave", StubServer.start().sessions.get(ServerConfig.loginStr));

        manage.listView.performItemClick(null, 1, 1);
        Activity psw = open(shadowOf(manage).getNextStartedActivity());
        type(psw, R.id.editText_changepass_old, password);
        type(psw, R.id.editText_changepass_new, "abc");
        click(psw, R.id.textView_changepass_submit);
        // A three-character new password is rejected with a toast, and the form does not finish.
        assertEquals("The new password needs at least 6 characters", toast());
        type(psw, R.id.editText_changepass_new, "dave4567");
        click(psw, R.id.textView_changepass_submit);
        StartTest.waitFor(psw::isFinishing);
        // The server's users table keeps the password as the first element of the array stored
        // under the name.
        assertEquals("dave4567", StubServer.start().users.get("dave")[0]);
    }

    @Test
    public void updateOnlyWhenNewer() throws Exception {
        // The verdict follows VersionCode: 1 gives the newest-version message and no success,
        // while 2 succeeds even without a Version element.
        UpdateInfo same = new UpdateInfo(StubServer.xml(true, "", "<Version>1.0</Version><VersionCode>1</VersionCode>"));
        assertFalse(same.status.success);
        assertEquals("This is the newest version.", same.status.message);
        assertTrue(new UpdateInfo(StubServer.xml(true, "", "<VersionCode>2</VersionCode>")).status.success);
    }
}
