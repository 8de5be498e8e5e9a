package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one text item: icon, title and subtitle. */
final class TextItemHolder {
    TextView title;
    TextView subtitle;
    ImageView image;

    TextItemHolder(TextItemAdapter adapter) {
    }
}
