package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of an option row. */
final class GridOptionViewHolder {
    TextView nameView;
    ImageView symbolView;

    GridOptionViewHolder(GridOptionAdapter adapter) {
    }
}
