package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one cell of an image grid. */
final class ImageGridHolder {
    ImageView image;
    TextView label;

    ImageGridHolder(ImageGridAdapter adapter) {
    }
}
