/*
 * Click handler for a grid image cell. It performs the first action in the item's action list
 * through the adapter's activity, with no extra argument.
 */
package unnamed;

import android.view.View;

final class GridImageClickListener implements View.OnClickListener {
	private GridImageAdapter adapter;
	private ContentItem item;

	GridImageClickListener(GridImageAdapter ga, ContentItem item) {
		adapter = ga;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		ItemActionHelper.performAction(adapter.activity, (ActionItem) item.actions.get(0), null);
	}
}
