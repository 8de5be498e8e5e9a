/*
 * Intercepts downloads started in the module page's web view and asks the user first. Yes passes
 * the URL to the open-URL listener, which hands it to an outside viewer; No goes to the cancel
 * listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client163177.R;
import cn.ralrotra.client163177.view.ModulePageView;

public final class ModulePageDownloadListener implements DownloadListener {
	final ModulePageView moduleView;

	public ModulePageDownloadListener(ModulePageView mpv) {
		this.moduleView = mpv;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		// Only the URL is passed on; the user agent, content disposition, MIME type and length are
		// not used.
		new AlertDialog.Builder(ModulePageView.getActivity(this.moduleView)).setIcon(R.drawable.icon_alert).setTitle(R.string.error_dialog_title).setMessage(R.string.download_link_message).setPositiveButton(R.string.yes, new OpenUrlClickListener(this, url)).setNegativeButton(R.string.no, new CancelDownloadClickListener(this)).show();
	}
}
