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
import android.widget.ListView;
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

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @BeforeClass
    public static void server() throws Exception {
        StubServer.start();
    }

    /** Starts the app, taps the home item of that type and opens the screen it starts. */
    static Activity openFromHome(int type) throws Exception {
        // the notices are seen already, so the start shows no notice dialog
        RuntimeEnvironment.getApplication().getSharedPreferences("notify", 0).edit()
                .putString("NotifyLastID", "999999").commit();
        main start = Robolectric.buildActivity(main.class).setup().get();
        StartTest.waitFor(() -> main.appConfig != null);
        ShadowAlertDialog.reset(); // the automatic registration's welcome
        for (Object s : main.appConfig.homeModule.sections) {
            for (Object a : ((Section) s).actions) {
                if (((ActionItem) a).type == type) {
                    ItemActionHelper.performAction(start, (ActionItem) a, null);
                }
            }
        }
        return open(shadowOf(start).getNextStartedActivity());
    }

    static Activity open(Intent intent) throws Exception {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String dialogMessage() throws Exception {
        StartTest.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ShadowAlertDialog.reset();
        return shadowOf(d).getMessage().toString();
    }

    static SharedPreferences login(Activity a) {
        return a.getSharedPreferences("login", 0);
    }

    @Test
    public void logInChecksFieldsAndPassword() throws Exception {
        Activity a = openFromHome(352);
        a.findViewById(R.id.activity_textview_login).performClick();
        Thread.sleep(300);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        type(a, R.id.edittext_login_username, "alice");
        type(a, R.id.edittext_login_password, "wrong");
        a.findViewById(R.id.activity_textview_login).performClick();
        assertEquals("Wrong user name or password", dialogMessage());
        assertFalse(a.isFinishing());
        type(a, R.id.edittext_login_password, "alice123");
        a.findViewById(R.id.activity_textview_login).performClick();
        StartTest.waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("alice", login(a).getString("username", ""));
        assertEquals(ServerConfig.loginStr, login(a).getString("loginstr", ""));
        assertEquals("alice", StubServer.start().sessions.get(ServerConfig.loginStr));
    }

    @Test
    public void registerThenChangeNameAndPassword() throws Exception {
        Activity reg = open(new Intent(openFromHome(351), RegActivity.class));
        type(reg, R.id.regUserNameEditText, "carol");
        type(reg, R.id.regUserPasswordEditText, "carol123");
        reg.findViewById(R.id.regTextView).performClick();
        StartTest.waitFor(reg::isFinishing);
        assertEquals("carol", login(reg).getString("username", ""));

        ManageAccountActivity manage = (ManageAccountActivity) open(new Intent(reg, ManageAccountActivity.class));
        ListView list = manage.listView;
        list.performItemClick(null, 0, 0);
        Activity name = open(shadowOf(manage).getNextStartedActivity());
        type(name, R.id.edittext_change_username_password, "bad");
        type(name, R.id.edittext_change_username_username, "carla");
        name.findViewById(R.id.textview_change_username_submit).performClick();
        StartTest.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        type(name, R.id.edittext_change_username_password, "carol123");
        name.findViewById(R.id.textview_change_username_submit).performClick();
        StartTest.waitFor(name::isFinishing);
        assertEquals("carla", login(name).getString("username", ""));
        assertTrue(StubServer.start().users.containsKey("carla"));

        list.performItemClick(null, 1, 1);
        Activity psw = open(shadowOf(manage).getNextStartedActivity());
        type(psw, R.id.editText_changepass_old, "carol123");
        type(psw, R.id.editText_changepass_new, "carla456");
        psw.findViewById(R.id.textView_changepass_submit).performClick();
        StartTest.waitFor(psw::isFinishing);
        assertEquals("carla456", StubServer.start().users.get("carla")[0]);
    }

    @Test
    public void userInfoShowsLoginAndLogsOut() throws Exception {
        Activity info = openFromHome(351);
        String user = login(info).getString("username", "");
        assertEquals("Account：" + user, ((TextView) info.findViewById(R.id.ecshopAccountTextView)).getText().toString());
        info.findViewById(R.id.ecshopLogoutButton).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StartTest.waitFor(info::isFinishing);
        assertEquals(10099, shadowOf(info).getResultCode());
        assertEquals("", login(info).getString("loginstr", "x"));
    }
}
