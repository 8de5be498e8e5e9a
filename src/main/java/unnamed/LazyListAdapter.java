/*
 * Leaves row building and BaseAdapter's count and item methods to subclasses, and wraps getView so
 * that building the row at the last index of the held items list calls the loader's loadMore.
 */
package unnamed;

import java.util.List;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/** A list adapter that asks its loader for more rows when the last row is shown. */
public abstract class LazyListAdapter extends BaseAdapter {
    private final Context context;
    private final ItemLoader grabber;
    private final List items;

    public LazyListAdapter(Context context, ItemLoader grabber, List items) {
        this.context = context;
        this.grabber = grabber;
        this.items = items;
    }

    public abstract View getItemView(int position, View convertView, ViewGroup parent);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = getItemView(position, convertView, parent);
        // Fires on every request for the last row, not just once, so loadMore must tolerate
        // repeated calls; an empty list (last index -1) or a null loader never triggers it.
        if (grabber != null && position == items.size() - 1) {
            grabber.loadMore();
        }
        return view;
    }
}
