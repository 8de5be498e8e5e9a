/*
 * Tap handler for a thumbnail cell. It switches the grid view to mode 1 and writes the entry's
 * value into the grid task's action parameter. Then it marks the grid as loading, shows its dialog
 * and runs the grid's runnable on a new thread. The parameter is written before the thread starts,
 * so the run sees the tapped entry.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client163177.view.CListGridView;

final class ThumbnailClickListener implements View.OnClickListener {
	private ThumbnailGridAdapter adapter;
	private QueryEntry item;

	ThumbnailClickListener(ThumbnailGridAdapter ga, QueryEntry item) {
		adapter = ga;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		CListGridView.setMode(adapter.gridView, 1);
		CListGridView.getTask(adapter.gridView).actionParam = item.value;
		CListGridView.setLoading(adapter.gridView, true);
		CListGridView.getDialog(adapter.gridView).show();
		new Thread(CListGridView.getRunnable(adapter.gridView)).start();
	}
}
