package unnamed;

import java.util.List;
import java.util.Map;

import android.content.Context;
import android.widget.SimpleAdapter;

/** Rows of text from maps; its rows are not selectable. */
public final class CustomSimpleAdapter extends SimpleAdapter {
    public CustomSimpleAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }
}
