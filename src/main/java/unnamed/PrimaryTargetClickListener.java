/*
 * Opens the primary target that LoginTask stored in MyApplication after login. If the target is
 * set and non-empty, it wraps it in an ActionItem of type 20 and subtype 10 and hands it to
 * ItemActionHelper. Otherwise it shows the ws_no_display string as a short toast.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client163177.MyApplication;
import cn.ralrotra.client163177.R;
import cn.ralrotra.client163177.view.WeShopLoginView;

public final class PrimaryTargetClickListener implements View.OnClickListener {
	private WeShopLoginView loginView;

	public PrimaryTargetClickListener(WeShopLoginView view) {
		this.loginView = view;
	}

	@Override
	public final void onClick(View v) {
		if (MyApplication.primaryTarget != null && !MyApplication.primaryTarget.equals("")) {
			ActionItem item = new ActionItem();
			item.type = 20;
			item.subType = 10;
			item.target = MyApplication.primaryTarget;
			ItemActionHelper.performAction(WeShopLoginView.getActivity(this.loginView), item, null);
		} else {
			Toast.makeText(WeShopLoginView.getActivity(this.loginView),
					WeShopLoginView.getActivity(this.loginView).getResources().getString(R.string.ws_no_display),
					Toast.LENGTH_SHORT).show();
		}
	}
}
