/*
 * Binds each ContentItem in items to a vertical row of two TextViews, title then summary, and
 * reuses a LinearLayout handed back for recycling. Tapping a row that has at least one action
 * marks that position on the list view through CListView.setSelection, then runs the first action
 * through ItemActionHelper.performAction with no choice dialog.
 */
package unnamed;

import java.util.ArrayList;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client163177.BaseActivity;
import cn.ralrotra.client163177.view.CListView;

/** Rows of a content list: title and summary; tapping a row opens its first action. */
public final class ListAdapter extends BaseAdapter {
    public ArrayList items;
    private final CListView listView;
    private final BaseActivity activity;
    private final int style;

    public ListAdapter(CListView listView, BaseActivity activity, int style, ArrayList items) {
        this.listView = listView;
        this.activity = activity;
        this.style = style;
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
    public View getView(final int position, View convert, ViewGroup parent) {
        // Only a LinearLayout is reused; anything else gets a fresh row, built with the two
        // TextViews at child indexes 0 and 1 that the binding below expects.
        LinearLayout row = convert instanceof LinearLayout ? (LinearLayout) convert : null;
        if (row == null) {
            row = new LinearLayout(activity);
            row.setOrientation(LinearLayout.VERTICAL);
            row.addView(new TextView(activity));
            row.addView(new TextView(activity));
        }
        final ContentItem item = (ContentItem) items.get(position);
        ((TextView) row.getChildAt(0)).setText(item.title);
        ((TextView) row.getChildAt(1)).setText(item.summary);
        // Style 1 or an empty summary collapses the summary line; for example, style 1 hides it
        // even when the summary has text.
        row.getChildAt(1).setVisibility(style == 1 || item.summary.equals("") ? View.GONE : View.VISIBLE);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.actions.size() > 0) {
                    CListView.setSelection(listView, position);
                    ItemActionHelper.performAction(activity, (ActionItem) item.actions.get(0), null);
                }
            }
        });
        return row;
    }
}
