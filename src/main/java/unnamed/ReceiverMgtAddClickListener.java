/*
 * Opens the editor for a new receiver with IsModify and IsFirst both false, an ActionItem of type
 * 211 and request code 60234. An add that returns 10003 makes ReceiverMgtResultListener reload the
 * list.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client163177.BaseActivity;
import cn.ralrotra.client163177.view.WeShopReceiverAddressMgtView;

final class ReceiverMgtAddClickListener implements View.OnClickListener {
	
	private ReceiverMgtInitTask init;
	
	ReceiverMgtAddClickListener(ReceiverMgtInitTask init) {
		this.init = init;
	}
	
	@Override
	public final void onClick(View v) {
		WeShopReceiverAddressMgtView.getProgressDialog(init.mgtView).show();
		Intent intent = new Intent(WeShopReceiverAddressMgtView.getActivity(init.mgtView), BaseActivity.class);
		ActionItem item = new ActionItem();
		item.type = 211;
		intent.putExtra("IsModify", false);
		intent.putExtra("IsFirst", false);
		intent.putExtra("ActionItem", item);
		WeShopReceiverAddressMgtView.getActivity(init.mgtView).startActivityForResult(intent, 60234);
		WeShopReceiverAddressMgtView.getProgressDialog(init.mgtView).dismiss();
	}
}
