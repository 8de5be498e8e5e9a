/*
 * Opens one album from the album list by replacing the activity's container content with a
 * full-screen album view bound to that album and to the selection the cover view currently holds.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import cn.ralrotra.client163177.view.WeShopAlbumCoverView;
import cn.ralrotra.client163177.view.WeShopAlbumView;

final class AlbumItemClickListener implements View.OnClickListener {
	private AlbumGroupHolder holder;
	private int index;

	AlbumItemClickListener(AlbumGroupHolder holder, int index) {
		this.holder = holder;
		this.index = index;
	}

	@Override
	public final void onClick(View v) {
		this.holder.activity.contentLayout.removeAllViews();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		WeShopAlbumView albumView = new WeShopAlbumView(this.holder.activity);
		albumView.setLayoutParams(params);
		// The index was fixed when the listener was built, so it must still be valid in
		// holder.albums at tap time.
		AlbumItem item = (AlbumItem) this.holder.albums.get(this.index);
		albumView.bind(this.holder.activity, item, WeShopAlbumCoverView.getSelectedPics(this.holder.coverView));
		this.holder.activity.contentLayout.addView(albumView);
	}
}
