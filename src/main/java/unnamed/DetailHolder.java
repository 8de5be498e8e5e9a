package unnamed;

import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** The views of a forum post row of a module page, with its quoted post. */
final class DetailHolder {
    ImageView iconView;
    ImageView imageView;
    TextView subjectView;
    TextView detailView;
    TextView timeView;
    TextView hitView;
    TextView replyView;
    RelativeLayout quoteContainer;
    TextView quoteSubjectView;
    TextView quoteContentView;
    ImageView quoteImageView;

    DetailHolder(BaseAdapter adapter) {
    }
}
