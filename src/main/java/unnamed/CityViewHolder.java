package unnamed;

import android.widget.TextView;

/** Holds one city row's name view. */
final class CityViewHolder {
    TextView nameView;

    CityViewHolder(CityListAdapter adapter, byte unused) {
    }
}
