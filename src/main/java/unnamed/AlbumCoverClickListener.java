/*
 * Goes back from an album's photo grid to the album cover list. It replaces the container content
 * with a new cover view that carries over the current selection, then resets the header title.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import cn.ralrotra.client163177.R;
import cn.ralrotra.client163177.view.WeShopAlbumCoverView;
import cn.ralrotra.client163177.view.WeShopAlbumView;

public final class AlbumCoverClickListener implements View.OnClickListener {
	private WeShopAlbumView albumView;
	
	public AlbumCoverClickListener(WeShopAlbumView wsav) {
		this.albumView = wsav;
	}
	
	@Override
	public final void onClick(View v) {
		// The container is cleared first so it only ever holds one full-screen view.
		WeShopAlbumView.getActivity(this.albumView).contentLayout.removeAllViews();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		WeShopAlbumCoverView coverView = new WeShopAlbumCoverView(WeShopAlbumView.getActivity(albumView));
		coverView.setLayoutParams(params);
		// Passing the same selected-pics list keeps picks made inside the album when switching
		// back.
		coverView.bind(WeShopAlbumView.getActivity(albumView), WeShopAlbumView.getSelectedPics(albumView));
		WeShopAlbumView.getActivity(albumView).contentLayout.addView(coverView);
		WeShopAlbumView.getActivity(albumView).setHeaderTitle(WeShopAlbumView.getActivity(albumView).getString(R.string.weshopalbum_title), null);
	}
}
