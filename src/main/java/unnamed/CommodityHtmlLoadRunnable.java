/*
 * Loads a detail page's HTML on the calling thread and then either renders it or hands the failure
 * to the view's handler. A loading flag on the view stops overlapping runs. On success the detail
 * HTML goes to setUI and the progress dialog is dismissed. A failed status is posted as a
 * CommodityUpdateRunnable, and an exception is posted as the retry/finish error dialog.
 */
package unnamed;

import cn.ralrotra.client163177.view.CommodityDetailPageView;

public final class CommodityHtmlLoadRunnable implements Runnable
{
	final CommodityDetailPageView detailView;
	
	public CommodityHtmlLoadRunnable(CommodityDetailPageView cdpv)
	{
		detailView = cdpv;
	}

	@Override
	public final void run()
	{
		// The flag is set before the request and cleared when it ends, so a later run loads again.
		if(! CommodityDetailPageView.isLoadingHtml(detailView))
		{
			CommodityDetailPageView.setLoadingHtml(detailView, true);
			
			AlertUtil.log("AppDebug", "StartLoadingHtml");
			
			try
			{
				// Zone, action id and action parameter all come from the view's action item, and
				// the remaining arguments are fixed values.
				CommodityDetailPageView.setHtmlResult(detailView, AlertUtil.loadPage(CommodityDetailPageView.getActivity(detailView), CommodityDetailPageView.getActionItem(detailView).zid, 
						CommodityDetailPageView.getActionItem(detailView).actionId, "", CommodityDetailPageView.getActionItem(detailView).actionParam, 1, 0, 
						"", "", 200, 
						CommodityDetailPageView.getActionItem(detailView), true));
			
				AlertUtil.log("AppDebug", "EndLoadingHtml");

				
				// On a failed status the progress dialog is not dismissed here, and the status
				// object is passed on unchanged for showResult.
				if(! CommodityDetailPageView.getModulePage(detailView).status.success)
				{
					ApiStatusResponse rs = CommodityDetailPageView.getModulePage(detailView).status;
					CommodityDetailPageView.getHandler(detailView).post(new CommodityUpdateRunnable(this, rs));
				}
				else
				{
					detailView.setUI(CommodityDetailPageView.getActivity(detailView), CommodityDetailPageView.getModulePage(detailView).detail.html);
					CommodityDetailPageView.getDialog(detailView).dismiss();
				}
			}
			catch(Exception e)
			{
				// On exception, the dialog is dismissed and the error dialog is posted.
				CommodityDetailPageView.getDialog(detailView).dismiss();
				
				CommodityDetailPageView.getHandler(detailView).post(new CommodityErrorDialogRunnable(this, e));
			}
			finally
			{
				CommodityDetailPageView.setLoadingHtml(detailView, false);
			}
			
		}
		
	}
}
