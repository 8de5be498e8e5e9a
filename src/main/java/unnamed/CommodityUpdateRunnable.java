/*
 * Carries a failed API status from the load runnable to the handler's thread. There the detail
 * view shows it through showResult, together with its activity.
 */
package unnamed;

import cn.ralrotra.client163177.view.CommodityDetailPageView;

final class CommodityUpdateRunnable implements Runnable
{
	private CommodityHtmlLoadRunnable runner;
	private ApiStatusResponse result;
	
	CommodityUpdateRunnable(CommodityHtmlLoadRunnable chlr, ApiStatusResponse rs)
	{
		runner = chlr;
		result = rs;
	}

	@Override
	public final void run()
	{
		runner.detailView.showResult(CommodityDetailPageView.getActivity(runner.detailView), result);
	}
}
