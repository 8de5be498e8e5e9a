/*
 * Loads one module page's data at a time: the loading flag stops a second run while one is in
 * progress. The result is stored on the view. A failed status is posted to the UI handler as a
 * result display; on success the page is shown and the progress dialog dismissed. Exceptions clear
 * the flag, dismiss the dialog and post an error task.
 */
package unnamed;

import cn.ralrotra.client163177.view.ModulePageView;

public final class ModulePageDataLoadTask implements Runnable {
	final ModulePageView moduleView;
	
	public ModulePageDataLoadTask(ModulePageView mpv) {
		this.moduleView = mpv;
	}
	
	@Override
	public final void run() {
		try {
			if (!ModulePageView.isLoading(this.moduleView)) {
				// The flag is set before the fetch, so a run that starts during the fetch does
				// nothing.
				ModulePageView.setLoading(this.moduleView, true);
				ModulePageView.setPageData(this.moduleView, AlertUtil.loadModulePage(ModulePageView.getActivity(this.moduleView), ModulePageView.getModuleId(this.moduleView), ModulePageView.getModuleParams(this.moduleView)));
				if (!ModulePageView.getPageData(this.moduleView).status.success) {
					ApiStatusResponse result = ModulePageView.getPageData(this.moduleView).status;
					ModulePageView.getUiHandler(this.moduleView).post(new ResultDisplayTask(this, result));
				} else {
					ModulePageView.showPage(this.moduleView);
					ModulePageView.getProgressDialog(this.moduleView).dismiss();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// The flag is cleared here so a later run can try again.
			ModulePageView.setLoading(this.moduleView, false);
			ModulePageView.getProgressDialog(this.moduleView).dismiss();
			ModulePageView.getUiHandler(this.moduleView).post(new LoadErrorTask(this, e));
		}
	}
}
