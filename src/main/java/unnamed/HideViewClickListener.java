/*
 * Hides the activity's popup view on click; with GONE it also stops taking up layout space.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client163177.BaseActivity;

public final class HideViewClickListener implements View.OnClickListener {
	private BaseActivity activity;
	public HideViewClickListener(final BaseActivity activity) {
		this.activity = activity;
	}

	public void onClick(final View view) {
		activity.popupView.setVisibility(View.GONE);
	}

}
