/*
 * Feeds the strip of selected pictures from the album view's shared selected list. It reports one
 * fewer item than the list holds, so the list's last entry is never bound. Each item loads its
 * thumbnail by id when its type is 1 and removes itself from the selection when tapped.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client163177.R;
import cn.ralrotra.client163177.view.WeShopAlbumView;

public final class SelectedPicAdapter extends BaseAdapter {
	final WeShopAlbumView albumView;

	public SelectedPicAdapter(WeShopAlbumView wsav) {
		this.albumView = wsav;
	}

	@Override
	public final Object getItem(int position) {
		return WeShopAlbumView.getSelectedPics(this.albumView).get(position);
	}

	@Override
	public final int getCount() {
		// With four entries in the list, three items are shown.
		return WeShopAlbumView.getSelectedPics(this.albumView).size() - 1;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ImageView cover;
		View itemView;
		SelectedPic pic = (SelectedPic) WeShopAlbumView.getSelectedPics(this.albumView).get(position);
		// A null entry is not bound; the recycled view is returned unchanged.
		if (pic != null) {
			if (convertView == null || convertView.getTag() == null) {
				itemView = LayoutInflater.from(WeShopAlbumView.getActivity(this.albumView)).inflate(R.layout.weshop_selectedpic_item, null);
				cover = (ImageView) itemView.findViewById(R.id.weshop_selected_item_cover);
				// The cover ImageView itself is the tag, so reuse needs no holder object.
				itemView.setTag(cover);
			} else {
				itemView = convertView;
				cover = (ImageView) itemView.getTag();
			}
			// Only type 1 entries, the kind the grid and camera add, load a thumbnail by id.
			if (pic.type == 1) {
				WeShopAlbumView.getActivity(this.albumView).imageLoader.loadImage(WeShopAlbumView.getActivity(this.albumView), pic.id + "", cover, null, 0, 0, null, 5);
			}
			// The listener is rebuilt on every bind so it holds the position now shown.
			itemView.setOnClickListener(new SelectedPicRemoveClickListener(this, position));
		} else {
			itemView = convertView;
		}
		return itemView;
	}
}
