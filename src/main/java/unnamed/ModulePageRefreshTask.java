/*
 * Displays the loaded module page data. A non-empty html string is loaded into the web view with
 * the server's base URL, and the native content view is hidden. Otherwise the content view is
 * shown, given the page's background color and image if set, and filled by the module renderer. In
 * both cases finishLoading runs last.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client163177.view.ModulePageView;

public final class ModulePageRefreshTask implements Runnable {
	private ModulePageView moduleView;
	
	public ModulePageRefreshTask(ModulePageView mpv) {
		this.moduleView = mpv;
	}
	
	@Override
	public final void run() {
		// pages with HTML content go to the web view, the others are rendered natively
		if (!ModulePageView.getPageData(this.moduleView).html.equals("")) {
			ModulePageView.getContentView(this.moduleView).setVisibility(View.GONE);
			ModulePageView.getWebView(this.moduleView).setVisibility(View.VISIBLE);
			// The loading flag stays set on this path; the web client's onPageFinished clears it
			// once the HTML has loaded.
			ModulePageView.getWebView(this.moduleView).loadDataWithBaseURL(ServerConfig.getBaseUrl(ModulePageView.getActivity(this.moduleView), ""), ModulePageView.getPageData(this.moduleView).html, "text/html", "utf-8", "");
		} else {
			ModulePageView.getWebView(this.moduleView).setVisibility(View.GONE);
			ModulePageView.getContentView(this.moduleView).setVisibility(View.VISIBLE);
			// A color value of 0 counts as unset, so the content view keeps its current
			// background.
			if (ModulePageView.getPageData(this.moduleView).backgroundColor != 0) {
				ModulePageView.getContentView(this.moduleView).setBackgroundColor(ModulePageView.getPageData(this.moduleView).backgroundColor);
			}
			// Both null and empty background image strings skip the image load.
			if ((ModulePageView.getPageData(this.moduleView).backgroundImage != null) && (!ModulePageView.getPageData(this.moduleView).backgroundImage.equals(""))) {
				new ImageLoadTask(ModulePageView.getActivity(this.moduleView), ModulePageView.getContentView(this.moduleView), ModulePageView.getPageData(this.moduleView).backgroundImage).execute();
			}
			ModulePageView.getModuleRenderer(this.moduleView).addModulePage(ModulePageView.getPageData(this.moduleView), null);
			ModulePageView.setLoading(this.moduleView, false);
		}
		ModulePageView.finishLoading(this.moduleView);
	}
}
