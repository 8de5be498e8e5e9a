package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client163177.R;
import cn.ralrotra.client163177.ShareActivity;

import java.util.List;

/**
 * 分享item类的适配器
 */
public final class ShareItemAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List items;
    private ShareActivity activity;

    /**
     * 构造函数
     *
     * @param sa activity
     * @param items 数据集
     */
    public ShareItemAdapter(ShareActivity sa, Context context, List items) {
        super();

        this.activity = sa;

        this.items = items;

        inflater = LayoutInflater.from(context);
    }

    /**
     * Get the row id associated with the specified position in the list during
     * getView
     *
     * @param position 位置
     * @return the id of the item at the specified position
     */
    public final long getItemId(int position) {
        return position;
    }

    /**
     * Get data element during getView
     *
     * @param position 位置
     * @return The data at the specified position.
     */
    public final Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Get the size of the adapter
     *
     * @return count of items
     */
    public final int getCount() { // 返回数组的长度
        return items.size();
    }

    /**
     * Get a View that displays the data at the specified position
     *
     * @param position The position of the item within the adapter's data set of
     * the item whose view we want. 数组的序号
     * @param convertView The old view to reuse, if possible. convertView是缓存
     * @param parent The parent that this view will eventually be attached to
     * @return A View corresponding to the data at the specified position.
     */
    public final View getView(int position, View convertView, ViewGroup parent) {
        ShareItemHolder holder = null;

        if (convertView == null) {
            holder = new ShareItemHolder(this.activity);
            convertView = inflater.inflate(R.layout.activity_share_item, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.shareItemImageView);
            holder.label = (TextView) convertView.findViewById(R.id.shareItemTextView);

            convertView.setTag(holder);
        } else {
            holder = (ShareItemHolder) convertView.getTag();
        }

        holder.icon.setImageResource(((ShareItem) this.items.get(position)).iconRes);
        holder.label.setText(((ShareItem) this.items.get(position)).label);

        return (convertView);
    }
}
