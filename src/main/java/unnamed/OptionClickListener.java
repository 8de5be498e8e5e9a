/*
 * Tap handler for an option row's label. It marks that row's action item as selected in the grid
 * view and then has the grid refresh its options.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client163177.view.CListGridView;

final class OptionClickListener implements View.OnClickListener
{
	private GridOptionAdapter adapter;
	private ActionItem item;
	
	OptionClickListener(GridOptionAdapter ola, ActionItem ai)
	{
		adapter = ola;
		item = ai;
	}

	@Override
	public final void onClick(View arg0)
	{
		CListGridView.selectItem(adapter.gridView, item);
		CListGridView.refreshOptions(adapter.gridView);
	}
}
