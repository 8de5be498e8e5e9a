/*
 * Keeps the album title showing the selected position out of the total, and lets the touch layout
 * react to touches only while the first picture is selected.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client163177.AlbumActivity;

final class AlbumSelectionListener implements AdapterView.OnItemSelectedListener {
	private AlbumView albumView;

	AlbumSelectionListener(final AlbumView albumView, final AlbumActivity activity) {
		this.albumView = albumView;
	}
	
	public void onItemSelected(final AdapterView parent, final View view,
			final int position, final long id) {
		if (position== 0) {
			albumView.activity.touchLayout.setTouchable(true);
		} else {
			albumView.activity.touchLayout.setTouchable(false);
		}

		// Positions are zero-based, so selecting position 2 out of 5 paths shows "3/5".
		AlbumActivity.getTitleView(albumView.activity).setText(
				(position + 1) + "/" + AlbumActivity.getPaths(albumView.activity).length);
	}

	public void onNothingSelected(final AdapterView parent) {
	}
}
