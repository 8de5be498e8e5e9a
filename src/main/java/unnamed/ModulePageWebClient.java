/*
 * Web client for the module page's web view. It logs page starts and cancels the load on any SSL
 * error. When a page finishes, it turns image loading on, shows the view, clears the page's
 * loading flag, syncs cookies and records a page hit. mailto, geo and tel links open outside the
 * app; every other link goes through the app's URL handler.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client163177.view.ModulePageView;

public final class ModulePageWebClient extends WebViewClient {
	private ModulePageView moduleView;
	
	public ModulePageWebClient(ModulePageView mpv) {
		this.moduleView = mpv;
	}
	
	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		AlertUtil.log("AppDebug", "onPageStarted:" + url);
	}
	
	@Override
	public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		handler.cancel();
	}
	
	@Override
	public final void onPageFinished(WebView view, String url) {
		AlertUtil.log("AppDebug", "onPageFinished");
		super.onPageFinished(view, url);
		view.getSettings().setBlockNetworkImage(false);
		view.getSettings().setLoadsImagesAutomatically(true);
		// The view is made visible only after the page has finished loading.
		view.setVisibility(View.VISIBLE);
		ModulePageView.setLoading(this.moduleView, false);
		CookieSyncManager.getInstance().sync();
		new PageHitTask(ModulePageView.getActivity(this.moduleView), url, 0).execute();
	}
	
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true tells the web view not to load the URL itself; only the load-in-place
		// case returns false.
		boolean ret = true;
		if ((url.startsWith("mailto:")) || (url.startsWith("geo:")) || (url.startsWith("tel:"))) {
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			ModulePageView.getActivity(this.moduleView).startActivity(i);
		} else {
			LinkInfo link = AlertUtil.handleLink(ModulePageView.getActivity(this.moduleView), url);
			if (link.openInWebView) {
				super.shouldOverrideUrlLoading(view, url);
				ret = false;
			} else if (link.type == LinkType.ACTIONGROUP) {
				// For an action group the value must be an integer string, or parseInt throws. It
				// becomes an "actionitems:" URL handed back to the handler, so a value of "3"
				// yields "actionitems:3".
				int indexId = Integer.parseInt(link.value);
				AlertUtil.handleLink(ModulePageView.getActivity(this.moduleView), "actionitems:" + indexId);
			}
		}
		return ret;
	}
}
