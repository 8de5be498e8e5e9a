/*
 * Negative-button handler for the load error dialog. It finishes the activity that hosts the
 * detail view, which it reaches through the dialog runnable's loader.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client163177.view.CommodityDetailPageView;

final class CommodityErrorFinishListener implements DialogInterface.OnClickListener
{
	private CommodityErrorDialogRunnable owner;
	
	CommodityErrorFinishListener(CommodityErrorDialogRunnable cedr)
	{
		owner = cedr;
	}

	@Override
	public final void onClick(DialogInterface arg0, int arg1)
	{
		CommodityDetailPageView.getActivity(owner.runner.detailView).finish();
	}
}
