/*
 * Shows cart rows from a list of CartItem: header rows as bold TextViews and item rows as
 * CheckBoxes whose state is written back into the item. Checking a box marks its item and hands
 * the cart view to WeShopCartView.updateTotal.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import cn.ralrotra.client163177.BaseActivity;
import cn.ralrotra.client163177.view.WeShopCartView;

/** The cart's rows: a shop's name, then its items, each checked in or out of the total. */
public final class CartListAdapter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener {
    private WeShopCartView cartView;
    private BaseActivity activity;
    private ArrayList items;

    public CartListAdapter(WeShopCartView cartView, BaseActivity activity, ArrayList items) {
        this.cartView = cartView;
        this.activity = activity;
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Headers are type 0 and items type 1, matching the two types declared above, so a recycled
     * view is only offered to rows of its own kind.
     */
    public int getItemViewType(int position) {
        return ((CartItem) items.get(position)).isHeader() ? 0 : 1;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        CartItem item = (CartItem) items.get(position);
        if (item.isHeader()) {
            TextView header = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
            header.setTypeface(Typeface.DEFAULT_BOLD);
            header.setText(item.name);
            return header;
        }
        CheckBox row = convertView instanceof CheckBox ? (CheckBox) convertView : new CheckBox(activity);
        // The listener is cleared before setChecked, so restoring a recycled box's state doesn't
        // fire onCheckedChanged for the item it showed before.
        row.setOnCheckedChangeListener(null);
        // Locale.US keeps a dot as decimal mark: name Tea, price 3.5 and count 2 give Tea, a line
        // break, then 3.50 x 2.
        row.setText(String.format(Locale.US, "%s\n%.2f x %d", item.name, item.price, item.count));
        row.setChecked(item.checked);
        row.setTag(item);
        row.setOnCheckedChangeListener(this);
        return row;
    }

    public void onCheckedChanged(CompoundButton button, boolean checked) {
        ((CartItem) button.getTag()).checked = checked;
        WeShopCartView.updateTotal(cartView);
    }
}
