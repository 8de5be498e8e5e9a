/*
 * Removes one picture from the selection when its strip item is tapped. For album photos (type 1)
 * it first clears every selected flag in the current album whose photo id matches, so the grid
 * badge goes away. It then removes the entry, recounts through the adapter and refreshes the
 * strip.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client163177.view.WeShopAlbumView;

final class SelectedPicRemoveClickListener implements View.OnClickListener {
	private SelectedPicAdapter adapter;
	private int position;

	SelectedPicRemoveClickListener(SelectedPicAdapter wsa, int position) {
		this.adapter = wsa;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		SelectedPic pic = (SelectedPic) WeShopAlbumView.getSelectedPics(this.adapter.albumView).get(this.position);
		if (pic.type == 1) {
			for (int j = 0; j < WeShopAlbumView.getAlbum(this.adapter.albumView).photoIds.size(); j++) {
				// The album stores ids as Integers and the selected list stores them as text, so
				// both sides are compared as strings.
				if ((WeShopAlbumView.getAlbum(this.adapter.albumView).photoIds.get(j) + "").equals(((SelectedPic) WeShopAlbumView.getSelectedPics(this.adapter.albumView).get(this.position)).id)) {
					WeShopAlbumView.getAlbum(this.adapter.albumView).selected.set(j, false);
				}
			}
			WeShopAlbumView.getPhotoAdapter(this.adapter.albumView).notifyDataSetChanged();
		}
		// Removal comes after the flag loop because that loop still reads the entry at this
		// position.
		WeShopAlbumView.getSelectedPics(this.adapter.albumView).remove(this.position);
		// getCount already returns size()-1, so it gives the new counted total directly.
		WeShopAlbumView.setSelectedCount(this.adapter.albumView, this.adapter.getCount());
		WeShopAlbumView.getCountText(this.adapter.albumView).setText(this.adapter.getCount() + "/9");
		WeShopAlbumView.getSelectedAdapter(this.adapter.albumView).notifyDataSetChanged();
	}
}
