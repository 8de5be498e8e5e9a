/*
 * Adapts a list of QueryEntry objects to plain TextView rows that show each entry's name and
 * count. A tap on a row passes that entry's value to CListView.setFilter on the list given to the
 * constructor.
 */
package unnamed;

import java.util.ArrayList;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client163177.BaseActivity;
import cn.ralrotra.client163177.view.CListView;

/** Rows of query choices: label and count; tapping one lists what it queries. */
public final class QueryAdapter extends BaseAdapter {
    public ArrayList items;
    private final CListView listView;
    private final BaseActivity activity;

    public QueryAdapter(CListView listView, BaseActivity activity, int style, ArrayList items) {
        this.listView = listView;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convert, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView; otherwise a new one is created.
        // The click listener is replaced on every bind, so it always refers to the entry at the
        // current position.
        TextView row = convert instanceof TextView ? (TextView) convert : new TextView(activity);
        // Every element of items must be a QueryEntry, or this cast throws ClassCastException.
        final QueryEntry entry = (QueryEntry) items.get(position);
        row.setText(entry.name + " (" + entry.count + ")");
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CListView.setFilter(listView, entry.value);
            }
        });
        return row;
    }
}
