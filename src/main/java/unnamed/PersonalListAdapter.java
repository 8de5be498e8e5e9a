/*
 * Feeds the personal center's list with ListEntry rows of two kinds: type 3 shows one picture with
 * a price text, and type 4 shows a tagged text with an optional strip of images. Each row view is
 * inflated once per kind, its child views are cached in a holder kept in the view's tag, and they
 * are rebound on every getView call. Clicks on the picture or on the tag part run the entry's
 * action through listeners that also mark a reload as pending on the center view. The items list
 * is the one passed in, and ListRefreshTask later replaces it with getAdapterItems.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client163177.BaseActivity;
import cn.ralrotra.client163177.component.LayoutImageView;
import cn.ralrotra.client163177.component.RoundImageView;
import cn.ralrotra.client163177.view.WeShopPersonalCenterView;

import java.util.ArrayList;

public final class PersonalListAdapter extends BaseAdapter {
    final WeShopPersonalCenterView centerView;
    /**
     * Replaced by the constructor argument and later by ListRefreshTask; getCount and getView read
     * it on every call, so a new list shows after notifyDataSetChanged.
     */
    ArrayList items = new ArrayList();
    BaseActivity activity;
    private LayoutInflater inflater;

    public PersonalListAdapter(WeShopPersonalCenterView view, BaseActivity activity, ArrayList items) {
        this.centerView = view;
        this.activity = activity;
        this.items = items;
        // The inflater is taken from the activity once and reused for every row.
        this.inflater = LayoutInflater.from(this.activity);
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int paramInt) {
        return this.items.get(paramInt);
    }

    @Override
    public final long getItemId(int paramInt) {
        // The id is just the position, so ids change when rows are added or removed above a row.
        return paramInt;
    }

    @Override
    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        View result = null;
        // For a null entry getView returns null, and types other than 3 and 4 return the recycled
        // view as it came in.
        ListEntry entry = (ListEntry) this.items.get(paramInt);
        if (entry != null) {
            switch (entry.type) {
                case 3: {
                    ItemHolder itemHolder;
                    // A new row (or a reused row built for another kind) inflates its layout and
                    // caches the children in an ItemHolder.
                    if (paramView == null || !(paramView.getTag() instanceof ItemHolder)) {
                        itemHolder = new ItemHolder(this.centerView);
                        paramView = this.inflater.inflate(2130903058, null);

                        itemHolder.avatar = ((RoundImageView) paramView.findViewById(2131296354));
                        itemHolder.nameText = ((TextView) paramView.findViewById(2131296440));
                        itemHolder.titleText = ((TextView) paramView.findViewById(2131296290));
                        itemHolder.subtitleText = ((TextView) paramView.findViewById(2131296289));
                        itemHolder.priceText = ((TextView) paramView.findViewById(2131296293));
                        itemHolder.divider = paramView.findViewById(2131296441);
                        itemHolder.tagContainer = ((LinearLayout) paramView.findViewById(2131296333));
                        itemHolder.picturesContainer = ((LinearLayout) paramView.findViewById(2131296288));
                        itemHolder.pictureView = ((ImageView) paramView.findViewById(2131296332));

                        paramView.setTag(itemHolder);
                    } else {
                        itemHolder = (ItemHolder) paramView.getTag();
                    }
                    // The divider, name and tag container are hidden on every bind, so a reused
                    // row never shows them for this kind of entry.
                    itemHolder.divider.setVisibility(View.GONE);
                    itemHolder.nameText.setVisibility(View.GONE);
                    itemHolder.tagContainer.setVisibility(View.GONE);
                    // The avatar, name and subtitle are cleared when empty, so a reused row does not
                    // keep the previous entry's; the picture and price are written only when
                    // non-empty. The avatar is requested 50dp square, with its URL built for the
                    // same 50dp width.
                    if ((entry.source.avatarUrl != null) && (!entry.source.avatarUrl.equals("")))
                        this.activity.imageLoader.loadImage(this.activity, AlertUtil.getImageUrl(this.activity, entry.source.avatarUrl, DensityUtil.dipToPx(this.activity, 50.0F), 0), itemHolder.avatar, DensityUtil.dipToPx(this.activity, 50.0F), DensityUtil.dipToPx(this.activity, 50.0F), null, 0);
                    else
                        itemHolder.avatar.setImageDrawable(null);
                    if ((entry.source.name != null) && (!entry.source.name.equals("")))
                        itemHolder.titleText.setText(entry.source.name);
                    else
                        itemHolder.titleText.setText("");
                    if ((entry.subtitle != null) && (!entry.subtitle.equals("")))
                        itemHolder.subtitleText.setText(entry.subtitle);
                    else
                        itemHolder.subtitleText.setText("");
                    // Only the first image is used, requested at the current width and height of
                    // picturesContainer and shown in pictureView.
                    if ((entry.pictureItem.images != null) && (!entry.pictureItem.images.isEmpty()))
                        this.activity.imageLoader.loadImage(this.activity, AlertUtil.getImageUrl(this.activity, (String) entry.pictureItem.images.get(0), itemHolder.picturesContainer.getWidth(), 0), itemHolder.pictureView, itemHolder.picturesContainer.getWidth(), itemHolder.picturesContainer.getHeight(), null, 0);
                    if ((entry.pictureItem.description != null) && (!entry.pictureItem.description.equals("")))
                        itemHolder.priceText.setText(entry.pictureItem.description);

                    // A new listener on each bind ties the click to this entry rather than to the
                    // one the reused row showed before.
                    itemHolder.pictureView.setOnClickListener(new ItemClickListener(this, entry));
                    break;
                }
                case 4: {
                    TagItemHolder holder;
                    // Type 4 rows use a separate layout and a TagItemHolder, with the same
                    // reuse rule as type 3.
                    if (paramView == null || !(paramView.getTag() instanceof TagItemHolder)) {
                        holder = new TagItemHolder(this.centerView);
                        paramView = this.inflater.inflate(2130903048, null);

                        holder.avatar = ((RoundImageView) paramView.findViewById(2131296354));
                        holder.nameText = ((TextView) paramView.findViewById(2131296440));
                        holder.titleText = ((TextView) paramView.findViewById(2131296290));
                        holder.subtitleText = ((TextView) paramView.findViewById(2131296289));
                        holder.priceText = ((TextView) paramView.findViewById(2131296293));
                        holder.divider = paramView.findViewById(2131296441);
                        holder.tagContainer = ((LinearLayout) paramView.findViewById(2131296292));
                        paramView.findViewById(2131296288);
                        holder.tagImage = ((ImageView) paramView.findViewById(2131296291));
                        holder.imageList = ((LayoutImageView) paramView.findViewById(2131296294));

                        paramView.setTag(holder);
                    } else {
                        holder = (TagItemHolder) paramView.getTag();
                    }
                    // Unlike type 3, the tag container stays visible here, because it is the part
                    // of the row that takes the click.
                    holder.divider.setVisibility(View.GONE);
                    holder.nameText.setVisibility(View.GONE);
                    if ((entry.source.avatarUrl != null) && (!entry.source.avatarUrl.equals("")))
                        this.activity.imageLoader.loadImage(this.activity, AlertUtil.getImageUrl(this.activity, entry.source.avatarUrl, DensityUtil.dipToPx(this.activity, 50.0F), 0), holder.avatar, DensityUtil.dipToPx(this.activity, 50.0F), DensityUtil.dipToPx(this.activity, 50.0F), null, 0);
                    else
                        holder.avatar.setImageDrawable(null);
                    if ((entry.source.name != null) && (!entry.source.name.equals("")))
                        holder.titleText.setText(entry.source.name);
                    else
                        holder.titleText.setText("");
                    if ((entry.subtitle != null) && (!entry.subtitle.equals("")))
                        holder.subtitleText.setText(entry.subtitle);
                    else
                        holder.subtitleText.setText("");
                    // The price text is set without the empty check used for the other fields. The
                    // tag icon follows showIcon: VISIBLE when true and GONE when false.
                    holder.priceText.setText(entry.tagItem.text);
                    if (entry.tagItem.showIcon)
                        holder.tagImage.setVisibility(View.VISIBLE);
                    else
                        holder.tagImage.setVisibility(View.GONE);

                    holder.tagContainer.setOnClickListener(new TagClickListener(this, entry));
                    // Each image URL becomes a SourceItem with only imageUrl set, so two URLs give
                    // a two-item list for imageList. With no images list, the strip is removed
                    // with GONE.
                    if (entry.tagItem.images != null) {
                        holder.imageList.setVisibility(View.VISIBLE);
                        ArrayList localArrayList = new ArrayList();
                        for (int i = 0; i < entry.tagItem.images.size(); i++) {
                            SourceItem localSourceItem = new SourceItem();
                            localSourceItem.imageUrl = ((String) entry.tagItem.images.get(i));
                            localArrayList.add(localSourceItem);
                        }
                        holder.imageList.setImageResource(this.activity, localArrayList);
                    } else {
                        holder.imageList.setVisibility(View.GONE);
                    }
                    break;
                }
                default:
                    break;
            }
            result = paramView;
        }
        return result;
    }
}
