package unnamed;

import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/** The views of an article row of a module page. */
final class TextRowHolder {
    TextView subjectView;
    TextView summaryView;
    ImageView imageView;

    TextRowHolder(BaseAdapter adapter) {
    }
}
