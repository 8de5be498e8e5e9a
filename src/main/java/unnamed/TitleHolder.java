package unnamed;

import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/** The views of a video row of a module page. */
final class TitleHolder {
    TextView titleView;
    TextView timeView;
    TextView infoView;
    ImageView thumbView;

    TitleHolder(BaseAdapter adapter) {
    }
}
