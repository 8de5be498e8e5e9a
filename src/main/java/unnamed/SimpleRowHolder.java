package unnamed;

import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/** The views of a plain row of a module page: its title and image. */
final class SimpleRowHolder {
    TextView summaryView;
    ImageView imageView;

    SimpleRowHolder(BaseAdapter adapter) {
    }
}
