package unnamed;

import android.content.Context;
import android.provider.Settings;

import cn.ralrotra.client163177.R;

/** Where the app's server is, and the parameters that every request carries. */
public final class ServerConfig {
    /** Extension of the server's script paths, e.g. "/passport/UserLogin." + extension. */
    public static String extension = "ashx";
    /** The session string the server gave at login or registration. */
    public static String loginStr = "";
    /** The last location fix as "lat,lng", or empty. */
    public static String location = "";

    private ServerConfig() {
    }

    /** The server's base URL, from the string resources; a non-empty serverUrl of an item wins. */
    public static String getBaseUrl(Context context, String serverUrl) {
        if (serverUrl != null && !serverUrl.equals("")) {
            return serverUrl;
        }
        return context.getString(R.string.server_url);
    }

    /** "&AppID=..&DevID=..&LoginStr=..&Location=..": appended after a path's own query. */
    public static String getCommonParams(Context context) {
        String devId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return "&AppID=" + context.getString(R.string.app_id)
                + "&DevID=" + (devId == null ? "" : devId)
                + "&LoginStr=" + java.net.URLEncoder.encode(loginStr == null ? "" : loginStr)
                + "&Location=" + location;
    }
}
