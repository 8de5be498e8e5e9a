package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client163177.BaseActivity;
import cn.ralrotra.client163177.view.WeShopReceiverAddressMgtView;

import java.io.Serializable;

/**
 * Opens the editor for the receiver in one list row. It passes that receiver and an ActionItem of
 * type 200004 under request code 60234.
 */
final class ReceiverEditClickListener implements View.OnClickListener {
	
	private ReceiverListAdapter adapter;
	private int position;
	
	ReceiverEditClickListener(ReceiverListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public final void onClick(View v) {
		WeShopReceiverAddressMgtView.getProgressDialog(adapter.mgtView).show();
		Intent intent = new Intent(adapter.activity, BaseActivity.class);
		// The position is applied to the list held by the management view at click time, not the
		// list shown when the row was bound.
		intent.putExtra("ReceiverInfo", (Serializable)WeShopReceiverAddressMgtView.getReceiverList(adapter.mgtView).receivers.get(position));
		ActionItem actionItem = new ActionItem();
		actionItem.type = 200004;
		intent.putExtra("ActionItem", actionItem);
		adapter.activity.startActivityForResult(intent, 60234);
		WeShopReceiverAddressMgtView.getProgressDialog(adapter.mgtView).dismiss();
	}
}
