/*
 * Positive-button handler for the load error dialog. It reopens the detail view's progress dialog
 * and then starts the view's retry runnable on a new thread, so the load runs off the click
 * thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client163177.view.CommodityDetailPageView;

final class CommodityRetryListener implements DialogInterface.OnClickListener
{
	private CommodityErrorDialogRunnable owner;
	
	CommodityRetryListener(CommodityErrorDialogRunnable cedr)
	{
		owner = cedr;
	}

	@Override
	public final void onClick(DialogInterface arg0, int arg1)
	{
		CommodityDetailPageView.getDialog(owner.runner.detailView).show();
		new Thread(CommodityDetailPageView.getRetryRunnable(owner.runner.detailView)).start();
	}
}
