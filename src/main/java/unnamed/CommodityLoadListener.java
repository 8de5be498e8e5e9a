/*
 * Load callback that starts the detail view's loading, with the view's own activity as the
 * context, each time it fires.
 */
package unnamed;

import cn.ralrotra.client163177.view.CommodityDetailPageView;

public final class CommodityLoadListener implements LoadCallback
{
	private CommodityDetailPageView detailView;
	
	public CommodityLoadListener(CommodityDetailPageView cdpv)
	{
		detailView = cdpv;
	}

	@Override
	public final void onLoad()
	{
		CommodityDetailPageView.startLoading(detailView, CommodityDetailPageView.getActivity(detailView));
	}
}
