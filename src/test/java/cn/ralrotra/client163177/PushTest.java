/*
 * Checks the push path. PushMessage broadcasts given to BootReceiver become notifications only
 * inside the hours stored as starttime and endtime and while bgnotification allows it. Such a
 * notification leads through AlarmAlert and main to the message's item. Other tests cover boot
 * starting CheckNewService only with a stored login, and CheckNewThread broadcasting only messages
 * newer than LastID. They also cover TuisongService's broadcasts and the settings screen storing
 * the start hour.
 */
package cn.ralrotra.client163177;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.ListPreference;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.ralrotra.push.TuisongService;
import stub.StubServer;
import unnamed.CheckNewThread;
import unnamed.PushMessage;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private Application app;
    private SharedPreferences settings;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        app = RuntimeEnvironment.getApplication();
        // The package name plus _preferences is the file Android uses for default shared
        // preferences, so values written here reach code that reads the defaults.
        settings = app.getSharedPreferences("cn.ralrotra.client163177_preferences", 0);
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * zhuiType 180 and zhuiId 3 come back as the opened item's type 180 and source id "3".
     */
    private static PushMessage message(String text) {
        PushMessage m = new PushMessage();
        m.newLastId = 7;
        m.content = text;
        m.zhuiId = 3;
        m.zhuiType = 180;
        return m;
    }

    @Test
    public void pushInsideWindowBecomesNotificationThatOpensAlarm() throws Exception {
        // Hours 0 to 23 cover the whole day, so the push shows whatever the current hour is.
        settings.edit().putString("starttime", "0").putString("endtime", "23").commit();
        new BootReceiver().onReceive(app, message("Sale today").toBroadcast(app));
        assertEquals(1, notifications().size());
        // The notification's PendingIntent is unwrapped to the intent it would start.
        Intent open = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
        assertEquals(AlarmAlert.class.getName(), open.getComponent().getClassName());
        assertEquals("Sale today", open.getStringExtra("NewContent"));

        AlarmAlert alarm = Robolectric.buildActivity(AlarmAlert.class, open).setup().get();
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("Sale today", shadowOf(dialog).getMessage().toString());
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(alarm).getNextStartedActivity();
        assertEquals(main.class.getName(), started.getComponent().getClassName());
        // main opens the message's item once its configuration is in.
        main opened = Robolectric.buildActivity(main.class, started).setup().get();
        StartTest.waitFor(() -> shadowOf(opened).peekNextStartedActivity() != null);
        unnamed.ActionItem item = (unnamed.ActionItem) shadowOf(opened).getNextStartedActivity().getSerializableExtra("ActionItem");
        assertEquals(180, item.type);
        assertEquals("3", item.sourceId);
    }

    @Test
    public void pushOutsideWindowOrWithBackgroundOffShowsNothing() throws Exception {
        // At 23 o'clock, for example, other is (23 + 1) % 24 = 0. A window starting and ending at
        // that hour leaves out the current hour, so "late" is dropped.
        int hour = Integer.parseInt(new SimpleDateFormat("HH").format(new Date()));
        String other = String.valueOf((hour + 1) % 24);
        settings.edit().putString("starttime", other).putString("endtime", other).commit();
        new BootReceiver().onReceive(app, message("late").toBroadcast(app));
        // Now the hours cover the day, so only bgnotification being false keeps "off" from
        // showing.
        settings.edit().putString("starttime", "0").putString("endtime", "23").putBoolean("bgnotification", false).commit();
        new BootReceiver().onReceive(app, message("off").toBroadcast(app));
        assertEquals(0, notifications().size());
    }

    @Test
    public void bootStartsTheCheckerOnlyWithAStoredLogin() throws Exception {
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        // An AlarmAlert built from a message broadcast is open when boot arrives, and the boot
        // must finish it.
        AlarmAlert open = Robolectric.buildActivity(AlarmAlert.class, message("x").toBroadcast(app)).create().get();
        new BootReceiver().onReceive(app, boot);
        assertTrue(open.isFinishing());
        // Without a stored loginstr, boot starts no service.
        assertEquals(null, shadowOf(app).getNextStartedService());

        app.getSharedPreferences("login", 0).edit().putString("loginstr", "abc").commit();
        new BootReceiver().onReceive(app, boot);
        Intent checker = shadowOf(app).getNextStartedService();
        // The started intent is resolved through the package manager to find the service class it
        // names.
        assertEquals(CheckNewService.class.getName(), app.getPackageManager().resolveService(checker, 0).serviceInfo.name);
        Robolectric.buildService(CheckNewService.class, checker).create();
        android.app.AlarmManager alarms = (android.app.AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Creating the service schedules a repeating alarm every 21600000 ms, which is six hours.
        assertEquals(21600000, shadowOf(alarms).getNextScheduledAlarm().interval);
    }

    @Test
    public void pollingBroadcastsOnlyNewMessages() throws Exception {
        StartTest.startApp();
        CheckNewThread poll = new CheckNewThread(new CheckAlarmReceiver(), app);
        poll.start();
        // join makes the thread's broadcasts and stored LastID visible before they are read.
        poll.join();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(2, sent.size());
        assertEquals("New arrivals in the shop.", sent.get(1).getStringExtra("NewContent"));
        assertEquals(102, app.getSharedPreferences("push", 0).getLong("LastID", 0));
        // each of the two notifications opens its own message
        settings.edit().putString("starttime", "0").putString("endtime", "23").commit();
        new BootReceiver().onReceive(app, sent.get(0));
        new BootReceiver().onReceive(app, sent.get(1));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification posted under id 101 opens the first message. So each notification keeps
        // its own intent rather than sharing one.
        assertEquals("Today's news is in.", shadowOf(shadowOf(manager).getNotification(101).contentIntent).getSavedIntent().getStringExtra("NewContent"));
        shadowOf(app).clearBroadcastIntents();
        poll = new CheckNewThread(new CheckAlarmReceiver(), app);
        poll.start();
        poll.join();
        // A second poll after LastID reached 102 broadcasts nothing, since no message is newer.
        assertEquals(0, shadowOf(app).getBroadcastIntents().size());
    }

    @Test
    public void socketPushBroadcastsEachMessage() throws Exception {
        Robolectric.buildService(TuisongService.class).create().startCommand(0, 1);
        // The service delivers in the background, so the test waits for at least two broadcasts
        // before reading the first.
        StartTest.waitFor(() -> shadowOf(app).getBroadcastIntents().size() >= 2);
        assertEquals("Today's news is in.", shadowOf(app).getBroadcastIntents().get(0).getStringExtra("NewContent"));
    }

    @Test
    public void settingsStoreTheHoursWindow() throws Exception {
        LocalSettingsActivity activity = Robolectric.buildActivity(LocalSettingsActivity.class).setup().get();
        ListPreference start = (ListPreference) activity.findPreference("starttime");
        // The listener is called directly with "9". It must store the value and start the summary
        // with it.
        start.getOnPreferenceChangeListener().onPreferenceChange(start, "9");
        assertEquals("9", settings.getString("starttime", ""));
        assertTrue(start.getSummary().toString().startsWith("9"));
        // Idling runs any main-looper work the change posted before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
