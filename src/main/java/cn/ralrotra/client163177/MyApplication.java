package cn.ralrotra.client163177;

import java.util.ArrayList;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import unnamed.ApplicationStarter;
import unnamed.ServerConfig;
import unnamed.MapErrorListener;
import unnamed.UserInfo;

/** The app: keeps its open activities so that exit closes them all, and the state the screens share. */
public class MyApplication extends Application {
    public static MyApplication instance;
    public static boolean loggedIn;
    public static int cartCount;
    public static String primaryTarget;
    public static String secondaryTarget;
    public static IWXAPI wxApi;
    /** The map SDK, told of the app's map key; key and network errors go to MapErrorListener. */
    public BMapManager mapManager;
    /** The WeShop user logged in by phone, or null. */
    public static UserInfo user;
    /** Cleared by MapErrorListener when the map key is refused. */
    public boolean keyAuthorized = true;
    private final ArrayList activities = new ArrayList();
    /** Set by a first back key; a second one within two seconds exits. */
    private boolean starting;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // A new process: nobody is logged in and nothing is in the cart yet.
        user = null;
        loggedIn = false;
        cartCount = 0;
        primaryTarget = null;
        secondaryTarget = null;
        ServerConfig.loginStr = "";
        wxApi = new IWXAPI(this);
        mapManager = new BMapManager(this);
        mapManager.init(getString(R.string.map_key), new MapErrorListener());
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /** Finishes every activity the app has opened. */
    public void exit() {
        for (int i = 0; i < activities.size(); i++) {
            ((Activity) activities.get(i)).finish();
        }
        activities.clear();
    }

    /** Back at the first page: the first press asks for a second one, the second exits. */
    public void onBackKey() {
        if (starting) {
            exit();
        } else {
            starting = true;
            Toast.makeText(this, R.string.exit_again, Toast.LENGTH_SHORT).show();
            new Handler(getMainLooper()).postDelayed(new ApplicationStarter(this), 2000);
        }
    }

    public static void setStarting(MyApplication application, boolean value) {
        application.starting = value;
    }
}
