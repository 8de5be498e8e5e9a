package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** The views of one row of a module list. */
final class ModuleViewHolder {
    TextView subjectView;
    ImageView imageView;
    TextView dateView;
    TextView summaryView;
    View separatorView;

    ModuleViewHolder(ModuleItemAdapter adapter) {
    }
}
