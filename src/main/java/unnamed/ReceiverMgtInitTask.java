/*
 * Sets up the management screen. It attaches the add button listener and installs a new
 * ReceiverListAdapter on the list view, which then reads receivers from the view on demand.
 */
package unnamed;

import cn.ralrotra.client163177.view.WeShopReceiverAddressMgtView;

public final class ReceiverMgtInitTask implements Runnable {
	
	final WeShopReceiverAddressMgtView mgtView;
	
	public ReceiverMgtInitTask(WeShopReceiverAddressMgtView mgtView) {
		this.mgtView = mgtView;
	}
	
	@Override
	public final void run() {
		WeShopReceiverAddressMgtView.getAddButton(mgtView).setOnClickListener(new ReceiverMgtAddClickListener(this));
		ReceiverListAdapter adapter = new ReceiverListAdapter(mgtView, WeShopReceiverAddressMgtView.getActivity(mgtView));
		WeShopReceiverAddressMgtView.getListView(mgtView).setAdapter(adapter);
	}
}
