package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of an option row. */
final class OptionViewHolder2 {
    TextView nameView;
    ImageView symbolView;

    OptionViewHolder2(OptionListAdapter2 adapter) {
    }
}
