/*
 * Dialog button listener for the download prompt. It opens the download URL with an ACTION_VIEW
 * intent, so whichever installed app handles that URL takes over.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.ralrotra.client163177.view.ModulePageView;

final class OpenUrlClickListener implements DialogInterface.OnClickListener {
	private ModulePageDownloadListener owner;
	private String url;

	OpenUrlClickListener(ModulePageDownloadListener owner, String url) {
		this.owner = owner;
		this.url = url;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(this.url));
		// The activity is reached through the prompt listener's module view.
		ModulePageView.getActivity(this.owner.moduleView).startActivity(i);
	}
}
