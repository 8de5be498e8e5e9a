package unnamed;

import android.widget.ImageView;

/** The views of one photo cell: the picture and its selected badge. */
final class PhotoViewHolder {
    ImageView image;
    ImageView badge;

    PhotoViewHolder(PhotoGridAdapter adapter) {
    }
}
