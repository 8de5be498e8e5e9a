/*
 * Adapts the grid view's query entries into thumbnail image cells sized to the grid's item size.
 * Each cell loads its entry's image through the activity's image loader and, when tapped, reloads
 * the grid using that entry's value. Recycled cells are reused as passed in.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client163177.BaseActivity;
import cn.ralrotra.client163177.component.MyGridImageView;
import cn.ralrotra.client163177.view.CListGridView;

import java.util.ArrayList;

public final class ThumbnailGridAdapter extends BaseAdapter {
	final CListGridView gridView;
	private BaseActivity activity;
	ArrayList items;

	public ThumbnailGridAdapter(CListGridView lv, BaseActivity activity) {
		super();
		gridView = lv;
		items = CListGridView.getEntries(lv);
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int id) {
		return id;
	}

	@Override
	public final View getView(int pos, View convert, ViewGroup group) {
		MyGridImageView imageView = null;
		QueryEntry item;

		if (convert == null) {
			item = (QueryEntry) items.get(pos);
			// Nothing to show
			if (item == null) {
				// If there is no recycled cell and the entry is null, the method returns null
				// instead of building a cell.
				return imageView;
			}

			imageView = new MyGridImageView(activity, true);
			imageView.setLayoutParams(new AbsListView.LayoutParams(CListGridView.getItemSize(gridView),
							CListGridView.getItemSize(gridView)));
			imageView.setAdjustViewBounds(false);
			// CENTER draws the image unscaled in the middle of the square cell.
			imageView.setScaleType(ImageView.ScaleType.CENTER);
		} else {
			// Reuse Item
			item = (QueryEntry) items.get(pos);
			imageView = (MyGridImageView) convert;
		}

		// Only the width is given as the item size, and height is passed as 0 to both the URL
		// builder and the loader. GridImageAdapter, by contrast, passes the size for both.
		activity.imageLoader.loadImage(activity, AlertUtil.getImageUrl(activity, item.imageUrl, CListGridView.getItemSize(gridView), 0),
				imageView, activity.defaultImage, CListGridView.getItemSize(gridView), 0, null, 0);

		imageView.setClickable(true);
		// The listener is rebound on each call, so a recycled cell acts on the entry now at its
		// position.
		imageView.setOnClickListener(new ThumbnailClickListener(this, item));

		return imageView;
	}
}
