/*
 * Toggles one grid photo in or out of the selection. The badge's visibility is the toggle state: a
 * hidden badge means unselected. Selecting sets the album's selected flag and adds a new entry at
 * the front of the shared selected list; deselecting clears the flag and removes the first entry
 * whose id matches. Both paths then refresh the count label and the stored count.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client163177.view.WeShopAlbumView;

final class PhotoToggleClickListener implements View.OnClickListener {
	private PhotoGridAdapter adapter;
	private PhotoViewHolder holder;
	private int position;
	private int photoId;

	PhotoToggleClickListener(PhotoGridAdapter adapter, PhotoViewHolder holder, int position, int photoId) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
		this.photoId = photoId;
	}

	@Override
	public final void onClick(View v) {
		// Both GONE and INVISIBLE count as not selected.
		if ((this.holder.badge.getVisibility() == View.GONE)|| (this.holder.badge.getVisibility() == View.INVISIBLE)) {
			// The list holds one extra entry, so a size of 10 means nine counted picks, the limit
			// shown as /9; the limit view animates instead of a pick being added.
			if (WeShopAlbumView.getSelectedPics(this.adapter.albumView).size() >= 10) {
				WeShopAlbumView.getLimitView(this.adapter.albumView).startAnimation(WeShopAlbumView.getLimitAnimation(this.adapter.albumView));
			} else {
				this.holder.badge.setVisibility(View.VISIBLE);
				this.holder.badge.startAnimation(WeShopAlbumView.getSelectAnimation(this.adapter.albumView));
				WeShopAlbumView.getAlbum(this.adapter.albumView).selected.set(this.position, true);
				SelectedPic pic = new SelectedPic();
				pic.id = (this.photoId + "");
				pic.type = 1;
				pic.status = 0;
				WeShopAlbumView.getSelectedPics(this.adapter.albumView).add(0, pic);
				WeShopAlbumView.getSelectedAdapter(this.adapter.albumView).notifyDataSetChanged();
			}
		} else {
			this.holder.badge.setVisibility(View.GONE);
			WeShopAlbumView.getAlbum(this.adapter.albumView).selected.set(this.position, false);
			for (int j = 0; j < WeShopAlbumView.getSelectedPics(this.adapter.albumView).size() - 1; j++) {
				// Ids are compared as strings because the selected list stores them as text.
				if (((SelectedPic) WeShopAlbumView.getSelectedPics(this.adapter.albumView).get(j)).id.equals(this.photoId + "")) {
					WeShopAlbumView.getSelectedPics(this.adapter.albumView).remove(j);
					break;
				}
			}
			WeShopAlbumView.getSelectedAdapter(this.adapter.albumView).notifyDataSetChanged();
		}
		// size()-1 leaves out the extra entry: after a third pick the list has 4 entries and the
		// label reads 3/9.
		WeShopAlbumView.getCountText(this.adapter.albumView).setText(WeShopAlbumView.getSelectedPics(this.adapter.albumView).size() - 1 + "/9");
		WeShopAlbumView.setSelectedCount(this.adapter.albumView, WeShopAlbumView.getSelectedPics(this.adapter.albumView).size() - 1);
	}
}
