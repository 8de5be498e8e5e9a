// Stand-in for the PhoneGap/Cordova web view, which no registry here serves: a plain WebView that holds
// its plugin manager (plugin names only) and loads URLs.
package org.apache.cordova;

import android.content.Context;
import android.webkit.WebView;

public class CordovaWebView extends WebView {
    public PluginManager pluginManager = new PluginManager();

    public CordovaWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }
}
