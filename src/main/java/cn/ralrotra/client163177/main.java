/*
 * Runs startup in three stages. onCreate resets the shared static state, keeps or makes a push
 * token, schedules the splash to hide after 2 s (a touch listener is also set on it), sets the
 * registration latch through registerIfNoLogin, asks for network location updates and starts
 * loadContent on a new thread. loadContent waits on that latch, fetches and checks the
 * configuration and the notice, then posts to the main-thread handler. There showConfig either
 * hands over to a web-mode activity and finishes, or builds the navigation bar and the home page,
 * and openPushedItem opens any item carried by the launching intent. Other classes reach the
 * shared state through the static accessors.
 */
package cn.ralrotra.client163177;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.ralrotra.client163177.component.ModulePageLayout;
import unnamed.ActionGroup;
import unnamed.ActionItem;
import unnamed.ItemActionHelper;
import unnamed.ActionGroupClickListener;
import unnamed.AlertUtil;
import unnamed.AppConfig;
import unnamed.AutoRegisterTask;
import unnamed.BitmapDownloader;
import unnamed.DataNode;
import unnamed.DownloadPromptListener;
import unnamed.ErrorDialogRunnable;
import unnamed.HideOnTouchListener;
import unnamed.HideSplashRunnable;
import unnamed.ItemActionHelper;
import unnamed.LocationUpdateListener;
import unnamed.MainWebViewClient;
import unnamed.PageReadyRunnable;
import unnamed.PrefsHelper;
import unnamed.PushBindRunnable;
import unnamed.ServerConfig;
import unnamed.UpdateNoticeRunnable;

/**
 * The launcher: shows the splash, registers automatically on a first start, loads the app configuration
 * from the server and then shows the home module (or the home web page) with the action groups in the
 * navigation bar.
 */
public class main extends Activity {
    /**
     * Static fields are shared by every instance and by other classes; onCreate resets appConfig
     * and contentLoaded so a new start does not see the previous one's configuration.
     */
    public static AppConfig appConfig;
    public static boolean registered;
    public static String pushToken = "";
    private static boolean contentLoaded;
    private static Handler handler;
    private static CountDownLatch latch;
    private static PrefsHelper spUtil;

    private PrefsHelper notifySpUtil;
    private boolean loading;
    private View splashView;
    private RelativeLayout contentLayout;
    private ModulePageLayout moduleView;
    private Location location;
    private LocationManager locationManager;
    private Runnable hideSplashRunnable;
    /**
     * Kept in a field so the same load can be started again from outside through
     * getLoadContentRunnable.
     */
    private final Runnable loadContentRunnable = new Runnable() {
        @Override
        public void run() {
            loadContent();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.instance.addActivity(this);
        setContentView(R.layout.main);
        appConfig = null;
        contentLoaded = false;
        // Handler on the main looper: the background threads post every view change through it.
        handler = new Handler(Looper.getMainLooper());
        spUtil = new PrefsHelper(getSharedPreferences("push", MODE_PRIVATE));
        notifySpUtil = new PrefsHelper(getSharedPreferences("notify", MODE_PRIVATE));
        pushToken = spUtil.getString("Token");
        // When the stored token is empty, a random UUID is made and stored, so later starts reuse
        // it.
        if (pushToken.equals("")) {
            pushToken = java.util.UUID.randomUUID().toString();
            spUtil.putString("Token", pushToken);
        }
        splashView = findViewById(R.id.splash);
        contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
        moduleView = (ModulePageLayout) findViewById(R.id.module_view);
        hideSplashRunnable = new HideSplashRunnable(this);
        splashView.setOnTouchListener(new HideOnTouchListener(this));
        // The splash hides after 2000 ms unless the touch listener acts first.
        handler.postDelayed(hideSplashRunnable, 2000);

        // Must run before the load thread starts, since it sets the latch that loadContent waits
        // on.
        registerIfNoLogin(this);
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        try {
            // Network provider, with at most one update per 60000 ms and 100 m. Any exception,
            // such as a missing provider or a denied permission, is logged and startup goes on
            // without location.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 100,
                    new LocationUpdateListener(this));
        } catch (Exception e) {
            AlertUtil.log("no location: " + e);
        }
        // loading stays true until a failure clears it; other classes change it through
        // setLoading.
        loading = true;
        new Thread(loadContentRunnable).start();
    }

    /** Registers automatically while no login is stored (at the start and on a retry); the load waits for it. */
    public static void registerIfNoLogin(main activity) {
        SharedPreferences login = activity.getSharedPreferences("login", MODE_PRIVATE);
        // With no stored login string, a latch of 1 makes the load wait for the registration task.
        // Otherwise a latch of 0 lets await return at once, and the stored login is applied now.
        // Each call replaces the latch.
        if (login.getString("loginstr", "").equals("")) {
            latch = new CountDownLatch(1);
            new AutoRegisterTask(activity).execute();
        } else {
            latch = new CountDownLatch(0);
            afterLogin(activity);
        }
    }

    /** Loads the configuration after the registration (if any) is through, and posts what shows it. */
    private void loadContent() {
        try {
            // await returns when the count reaches zero or after 5 seconds; its result is not
            // checked, so the load also goes on after a timeout.
            latch.await(5, TimeUnit.SECONDS);
            String url = ServerConfig.getBaseUrl(this, "") + "/app/AppConfig." + ServerConfig.extension + "?"
                    + ServerConfig.getCommonParams(this);
            final AppConfig config = new AppConfig(BitmapDownloader.download(this, url, 0, false, true));
            // A failed status becomes an exception carrying the server's message, so it ends in
            // the same error dialog as a network failure.
            if (!config.status.success) {
                throw new Exception(config.status.message);
            }
            // Runs on this background thread first; any notice it posts is queued on the main
            // handler before the configuration runnable below, so it runs first.
            checkNotice();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // appConfig is set on the main thread, just before the views that read it are
                    // built.
                    appConfig = config;
                    showConfig();
                    openPushedItem();
                }
            });
            new Thread(new PushBindRunnable(this)).start();
        } catch (Exception e) {
            e.printStackTrace();
            // Clears loading and posts the error dialog to the main thread.
            loading = false;
            handler.post(new ErrorDialogRunnable(this, e));
        }
    }

    private void showConfig() {
        // Web modes 1 and 2 replace this screen: mode 1 opens HtmlModeActivity and mode 2
        // PhoneGap, both with the configured URL, and this activity finishes without building the
        // navigation bar.
        if (appConfig.webMode.mode == 1 || appConfig.webMode.mode == 2) {
            ItemActionHelper.openWebMode(this, appConfig.webMode.mode == 1 ? HtmlModeActivity.class : PhoneGap.class,
                    appConfig.webMode.url);
            finish();
            return;
        }
        LinearLayout nav = (LinearLayout) findViewById(R.id.nav_bar);
        // Cleared first so building again does not duplicate buttons. Each group gets an
        // equal-width button (weight 1 on width 0), so four groups take a quarter each.
        nav.removeAllViews();
        for (int i = 0; i < appConfig.actionGroups.size(); i++) {
            ActionGroup group = (ActionGroup) appConfig.actionGroups.get(i);
            Button button = new Button(this);
            button.setText(group.name);
            button.setOnClickListener(new ActionGroupClickListener(this, group));
            nav.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        if (!appConfig.homeUrl.equals("")) {
            WebView webView = (WebView) findViewById(R.id.web_view);
            moduleView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            // The cookie sync manager instance is created before the page loads.
            CookieSyncManager.createInstance(this);
            webView.setWebViewClient(new MainWebViewClient(this));
            webView.setDownloadListener(new DownloadPromptListener(this));
            webView.loadUrl(appConfig.homeUrl);
        } else {
            // With no home URL, the page-ready step runs here directly, already on the main
            // thread.
            new PageReadyRunnable(this).run();
        }
    }

    /** Opened from a push message (AlarmAlert): the message's item opens over the first screen. */
    private void openPushedItem() {
        // Only when the intent carries ZhuiID: the int ID becomes the item's source ID as text,
        // and a missing type or ID reads as 0.
        if (getIntent().hasExtra("ZhuiID")) {
            ActionItem item = new ActionItem();
            item.type = getIntent().getIntExtra("ZhuiType", 0);
            item.sourceId = String.valueOf(getIntent().getIntExtra("ZhuiID", 0));
            item.name = getIntent().getStringExtra("NewContent");
            ItemActionHelper.performAction(this, item, null);
        }
    }

    /** Asks the server for a notice newer than the last one seen, and shows it. */
    private void checkNotice() {
        try {
            // LastID and LastCheckDate come from the notify preferences. The date is URL-encoded
            // with the one-argument URLEncoder.encode, which uses the platform's default charset.
            String url = ServerConfig.getBaseUrl(this, "") + "/utility/Update." + ServerConfig.extension
                    + "?LastID=" + notifySpUtil.getString("NotifyLastID")
                    + "&LastCheckDate=" + java.net.URLEncoder.encode(notifySpUtil.getString("NotifyLastCheckDate"))
                    + ServerConfig.getCommonParams(this);
            DataNode node = BitmapDownloader.download(this, url, 0, false, true);
            // Both Success in StatusInfo and HasNew must be true before the notice is posted.
            if (node.getChild("StatusInfo").getBoolean("Success") && node.getBoolean("HasNew")) {
                handler.post(new UpdateNoticeRunnable(this, node.getText("Url"), node.getText("Message"),
                        node.getText("LastID"), node.getText("CheckDate")));
            }
        } catch (Exception e) {
            // Any failure is only logged, so the configuration load goes on without a notice.
            AlertUtil.log("notice: " + e);
        }
    }

    /** Takes the stored login into the session parameters. */
    public static void afterLogin(Context context) {
        SharedPreferences login = context.getSharedPreferences("login", MODE_PRIVATE);
        ServerConfig.loginStr = login.getString("loginstr", "");
        // Logged in exactly when a login string is stored.
        MyApplication.loggedIn = !ServerConfig.loginStr.equals("");
    }

    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        // Asks for all running services and compares each class name exactly; false when none
        // match.
        List services = manager.getRunningServices(Integer.MAX_VALUE);
        for (int i = 0; i < services.size(); i++) {
            if (((ActivityManager.RunningServiceInfo) services.get(i)).service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /**
     * getAppConfig returns the shared static configuration whatever activity is passed; the other
     * getters and setters that take an activity reach that instance's fields.
     */
    public static AppConfig getAppConfig(main activity) {
        return appConfig;
    }

    public static PrefsHelper getSpUtil() {
        return spUtil;
    }

    public static PrefsHelper getNotifySpUtil(main activity) {
        return activity.notifySpUtil;
    }

    public static void setLoading(main activity, boolean value) {
        activity.loading = value;
    }

    public static boolean isLoading(main activity) {
        return activity.loading;
    }

    public static void setContentLoaded(boolean value) {
        contentLoaded = value;
    }

    public static Runnable getLoadContentRunnable(main activity) {
        return activity.loadContentRunnable;
    }

    public static Runnable getHideSplashRunnable(main activity) {
        return activity.hideSplashRunnable;
    }

    public static View getSplashView(main activity) {
        return activity.splashView;
    }

    public static RelativeLayout getContentLayout(main activity) {
        return activity.contentLayout;
    }

    public static ModulePageLayout getModuleView(main activity) {
        return activity.moduleView;
    }

    public static CountDownLatch getLatch() {
        return latch;
    }

    public static Handler getHandler() {
        return handler;
    }

    public static Location getLocation(main activity) {
        return activity.location;
    }

    public static void setLocation(main activity, Location value) {
        activity.location = value;
    }

    public static LocationManager getLocationManager(main activity) {
        return activity.locationManager;
    }
}
