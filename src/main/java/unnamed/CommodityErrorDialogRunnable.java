/*
 * Shows an alert with a failed page load's exception message. The positive button retries the
 * load, and the negative button finishes the host activity.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client163177.view.CommodityDetailPageView;

final class CommodityErrorDialogRunnable implements Runnable
{
	final CommodityHtmlLoadRunnable runner;
	private Exception error;
	
	CommodityErrorDialogRunnable(CommodityHtmlLoadRunnable chlr, Exception ex)
	{
		runner = chlr;
		error = ex;
	}

	@Override
	public final void run()
	{
		try
		{
			new AlertDialog.Builder(CommodityDetailPageView.getActivity(runner.detailView))
			.setIcon(2130837662)
			.setTitle(2131165224)
			.setMessage(error.getMessage())
			.setPositiveButton(2131165223, new CommodityRetryListener(this))
			.setNegativeButton(2131165225, new CommodityErrorFinishListener(this))
			.show();
		}
		catch(Exception e)
		{
			// Any failure to build or show the dialog is only printed, so no retry or finish
			// choice is offered then.
			e.printStackTrace();
		}
	}
}
