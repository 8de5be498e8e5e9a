/*
 * Load callback whose onLoad asks the module page view to load its page.
 */
package unnamed;

import cn.ralrotra.client163177.view.ModulePageView;

public final class ModulePageCallback implements LoadCallback {
	private ModulePageView moduleView;
	
	public ModulePageCallback(ModulePageView mpv) {
		this.moduleView = mpv;
	}
	
	@Override
	public final void onLoad() {
		ModulePageView.loadPage(this.moduleView);
	}
}
