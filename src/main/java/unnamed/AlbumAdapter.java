/*
 * Supplies gallery cells for an array of image paths. Each cell is an inflated album item whose
 * image view is sized to the activity's image width and height and filled with a thumbnail through
 * the activity's image loader. Recycled cells keep their image view in the view tag so it is not
 * looked up again.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client163177.AlbumActivity;
import unnamed.R;

final public class AlbumAdapter extends BaseAdapter {
	private AlbumActivity activity;
	private Context context;
	private LayoutInflater inflater;
	private ImageView imageView;
	private String[] paths;

	public AlbumAdapter(final AlbumActivity activity, final Context context,
			final String[] paths) {
		super();
		this.activity = activity;
		this.context = context;
		this.paths = paths;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return paths.length;
	}

	public Object getItem(final int position) {
		return paths[position];
	}

	/**
	 * Every item reports id 0, so ids cannot tell items apart.
	 */
	public long getItemId(final int position) {
		return 0;
	}

	public View getView(final int position, View convertView,
			final ViewGroup parent) {
		String imagePath = paths[position];
		// For an empty path no image is loaded, and the recycled view (or a new empty one) is returned.
		if (imagePath.equals("")) {
			return convertView != null ? convertView : inflater.inflate(R.layout.album_item, null);
		}

		// A recycled view with no tag, such as a fresh one from the empty-path branch, is inflated
		// again so the tag always holds an ImageView.
		if ((convertView == null) || (convertView.getTag() == null)) {
			convertView = inflater.inflate(R.layout.album_item, null);
			imageView = (ImageView) convertView.findViewById(R.id.image_album);
			convertView.setTag(imageView);
		} else {
			imageView = (ImageView) convertView.getTag();
		}
		imageView.getLayoutParams().width = activity.imageWidth;
		imageView.getLayoutParams().height = activity.imageHeight;
		// The thumbnail is requested at the same width and height the view was just given.
		activity.imageLoader.loadImage(context,
				AlertUtil.loadThumbnail(context, imagePath,
						activity.imageWidth, activity.imageHeight),
				imageView, activity.defaultImage, activity.imageWidth,
				activity.imageHeight, null, 0);
		return convertView;
	}
}
