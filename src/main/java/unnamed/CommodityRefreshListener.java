/*
 * Refresh callback that passes the detail view's current module page to its activity's refresh
 * method each time it fires.
 */
package unnamed;

import cn.ralrotra.client163177.view.CommodityDetailPageView;

public final class CommodityRefreshListener implements RefreshCallback
{
	private CommodityDetailPageView detailView;
	
	public CommodityRefreshListener(CommodityDetailPageView cdpv)
	{
		detailView = cdpv;
	}

	@Override
	public final void onRefresh()
	{
		CommodityDetailPageView.getActivity(detailView).refresh(CommodityDetailPageView.getModulePage(detailView));
	}
}
