/*
 * Builds each row of a friend-activity list from a ListEntry in the given items list.
 * getItemViewType turns the entry's type into one of four layouts. getView first builds the shared
 * header (avatar, name, time, text, location and an inner layout for media), then a switch adds
 * the views for that kind and tags the row with a holder bound to the owning view. Images go
 * through the activity's image loader, at sizes given in dp and converted to pixels.
 */
package unnamed;

import java.util.ArrayList;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client163177.BaseActivity;
import cn.ralrotra.client163177.component.LayoutImageView;
import cn.ralrotra.client163177.component.RoundImageView;
import cn.ralrotra.client163177.view.WeShopFriendDynamicView;

/**
 * The friend dynamics' rows (ListEntry), each kind in its holder: 10 text, 11 images, 12 video, 13 full.
 */
public final class DynamicListAdapter extends BaseAdapter {
    private final WeShopFriendDynamicView view;
    private final BaseActivity activity;
    /**
     * The caller's list itself is kept, so later changes to it show up in getCount and getView.
     */
    private final ArrayList items;

    public DynamicListAdapter(WeShopFriendDynamicView view, BaseActivity activity, ArrayList items) {
        this.view = view;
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
        // The position serves as the id, so ids move when items are inserted or removed.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType returns, which is 0 to 3.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Types 10 to 13 map to 0 to 3. Any other type, such as 7 (giving -3) or 20 (giving 10),
        // falls back to 0, the text layout.
        int type = ((ListEntry) items.get(position)).type - 10;
        return type < 0 || type > 3 ? 0 : type;
    }

    /**
     * Appends a new text view to row, so the order of calls sets the on-screen order.
     */
    private TextView text(LinearLayout row, String value) {
        TextView text = new TextView(activity);
        text.setText(value);
        row.addView(text);
        return text;
    }

    /**
     * Appends a square image view, dp by dp, converted to this screen's pixels.
     */
    private ImageView image(LinearLayout row, int dp) {
        ImageView image = new ImageView(activity);
        row.addView(image, new LinearLayout.LayoutParams(DensityUtil.dipToPx(activity, dp), DensityUtil.dipToPx(activity, dp)));
        return image;
    }

    /**
     * Requests the server image at the pixel size of dp on both sides. Mode 0 reads a server
     * address or a local path, not a media-store thumbnail.
     */
    private void load(ImageView image, String url, int dp) {
        int size = DensityUtil.dipToPx(activity, dp);
        activity.imageLoader.loadImage(activity, AlertUtil.getImageUrl(activity, url, size, size), image, size, size, null, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListEntry entry = (ListEntry) items.get(position);
        // A recycled row is reused only as the outer container.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(activity);
            row.setOrientation(LinearLayout.VERTICAL);
        }
        // Clears whatever an earlier position left in the row, since every child is rebuilt below.
        row.removeAllViews();
        RoundImageView avatar = new RoundImageView(activity);
        row.addView(avatar, new LinearLayout.LayoutParams(DensityUtil.dipToPx(activity, 40), DensityUtil.dipToPx(activity, 40)));
        load(avatar, entry.source.avatarUrl, 40);
        TextView nickname = text(row, entry.source.name);
        TextView time = text(row, entry.time);
        TextView content = text(row, entry.subtitle);
        TextView location = text(row, entry.location);
        // Inner layout that each case fills with its media or icon.
        LinearLayout images = new LinearLayout(activity);
        row.addView(images);
        // Switches on the mapped view type, not on entry.type, so unknown types reach case 0.
        switch (getItemViewType(position)) {
            case 0: {
                DynamicHolderText holder = new DynamicHolderText(view);
                holder.avatar = avatar;
                holder.nickname = nickname;
                holder.time = time;
                holder.content = content;
                holder.location = location;
                holder.imageLayout = images;
                holder.typeIcon = image(images, 16);
                holder.typeIcon.setImageResource(R.drawable.icon);
                holder.commentLayout = new LinearLayout(activity);
                row.addView(holder.commentLayout);
                // All three counts go into a single formatted string for this layout.
                text(holder.commentLayout, activity.getString(R.string.ws_dynamic_counts, entry.likeCount,
                        entry.replyCount, entry.commentCount));
                row.setTag(holder);
                break;
            }
            case 1: {
                DynamicHolderImages holder = new DynamicHolderImages(view);
                holder.avatar = avatar;
                holder.nickname = nickname;
                holder.time = time;
                holder.content = content;
                holder.location = location;
                holder.topLayout = images;
                holder.imageGrid = new LayoutImageView(activity, null);
                images.addView(holder.imageGrid);
                // Wraps each image address in a SourceItem, the form the image grid takes.
                ArrayList sources = new ArrayList();
                for (int i = 0; i < entry.pictureItem.images.size(); i++) {
                    SourceItem source = new SourceItem();
                    source.imageUrl = (String) entry.pictureItem.images.get(i);
                    sources.add(source);
                }
                holder.imageGrid.setImageResource(activity, sources);
                row.setTag(holder);
                break;
            }
            case 2: {
                DynamicHolderVideo holder = new DynamicHolderVideo(view);
                holder.avatar = avatar;
                holder.nickname = nickname;
                holder.time = time;
                holder.content = content;
                holder.location = location;
                holder.topLayout = images;
                holder.icon = image(images, 120);
                // Shows the first image as a 120 dp still, with the picture's description beside
                // it.
                load(holder.icon, (String) entry.pictureItem.images.get(0), 120);
                holder.extraText = text(images, entry.pictureItem.description);
                row.setTag(holder);
                break;
            }
            default: {
                DynamicHolderFull holder = new DynamicHolderFull(view);
                holder.avatar = avatar;
                holder.nickname = nickname;
                holder.time = time;
                holder.content = content;
                holder.location = location;
                holder.imageLayout = images;
                // Shows one 80 dp image, and a second only when the entry has more than one.
                holder.imageOne = image(images, 80);
                load(holder.imageOne, (String) entry.pictureItem.images.get(0), 80);
                if (entry.pictureItem.images.size() > 1) {
                    holder.imageTwo = image(images, 80);
                    load(holder.imageTwo, (String) entry.pictureItem.images.get(1), 80);
                }
                // The full layout gives each count its own text view, in a separate layout below
                // the images.
                LinearLayout counts = new LinearLayout(activity);
                row.addView(counts);
                holder.likeCount = text(counts, activity.getString(R.string.ws_likes, entry.likeCount));
                holder.replyCount = text(counts, activity.getString(R.string.ws_replies, entry.replyCount));
                holder.commentCount = text(counts, activity.getString(R.string.ws_comments, entry.commentCount));
                row.setTag(holder);
                break;
            }
        }
        return row;
    }
}
