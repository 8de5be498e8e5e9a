/*
 * Feeds the album photo grid from the current album's photoIds list. Position 0 is a camera cell
 * that starts a capture. Every other cell loads its thumbnail, shows a badge when the album's
 * selected flag at that position is set, and toggles selection on tap. Cells are square, a quarter
 * of the screen width wide, and are reused through a view holder stored as the tag.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client163177.R;
import cn.ralrotra.client163177.view.WeShopAlbumView;

public final class PhotoGridAdapter extends BaseAdapter {
	final WeShopAlbumView albumView;

	public PhotoGridAdapter(WeShopAlbumView wsav) {
		this.albumView = wsav;
	}

	@Override
	public final Object getItem (int position) {
		// Returns the boxed photo id at that position, not a view.
		return WeShopAlbumView.getAlbum(this.albumView).photoIds.get(position);
	}

	@Override
	public final int getCount() {
		return WeShopAlbumView.getAlbum(this.albumView).photoIds.size();
	}

	@Override
	public final long getItemId(int position) {
		// Ids are plain positions, so they shift whenever the album list changes.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		int photoId = (Integer) WeShopAlbumView.getAlbum(this.albumView).photoIds.get(position);
		PhotoViewHolder holder;
		View itemView;
		// A recycled view with no tag has no holder, so it is inflated fresh like a null one.
		if (convertView == null || convertView.getTag() == null) {
			holder = new PhotoViewHolder(this);
			itemView = LayoutInflater.from(WeShopAlbumView.getActivity(this.albumView)).inflate(R.layout.weshop_album_item, null);
			holder.image = (ImageView) itemView.findViewById(R.id.weshopalbum_cover);
			// Width and height are both screenWidth / 4, so a 720 px wide screen gives 180 px
			// square cells.
			holder.image.getLayoutParams().width = (WeShopAlbumView.getActivity(this.albumView).screenWidth / 4);
			holder.image.getLayoutParams().height = (WeShopAlbumView.getActivity(this.albumView).screenWidth / 4);
			holder.badge = (ImageView) itemView.findViewById(R.id.weshopalbum_item_badge);
			itemView.setTag(holder);
		} else {
			itemView = convertView;
			holder = (PhotoViewHolder) itemView.getTag();
		}
		// the first cell opens the camera, the others show album photos
		if (position != 0) {
			holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			WeShopAlbumView.getActivity(this.albumView).imageLoader.loadImage(WeShopAlbumView.getActivity(this.albumView), photoId + "", holder.image, null, 0, 0, null, 5);
			// A new listener is attached on every bind so a recycled cell acts on its current
			// position and id, not on the ones it showed before.
			holder.image.setOnClickListener(new PhotoToggleClickListener(this, holder, position, photoId));
			if (photoId != 0) {
				// The selected list is indexed in step with photoIds, so both lists must keep the
				// same length and order.
				if ((Boolean) WeShopAlbumView.getAlbum(this.albumView).selected.get(position)) {
					holder.badge.setVisibility(View.VISIBLE);
				} else {
					holder.badge.setVisibility(View.GONE);
				}
			}
		} else {
			holder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			holder.image.setImageResource(R.drawable.photo_camera);
			holder.badge.setVisibility(View.GONE);
			holder.image.setOnClickListener(new CameraLaunchClickListener(this));
		}
		return itemView;
	}
}
