/*
 * Shows PairItem rows in a list, each row with two cells of picture, title and price. The cell
 * size comes from the screen width so that two square pictures fill a row. The left cell is
 * required, while a missing right cell is hidden but keeps its space. Clicking a cell runs its
 * item's target action and marks the center view for a reload.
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
import cn.ralrotra.client163177.view.WeShopPersonalCenterView;

import java.util.ArrayList;

/**
 * display the items two per row
 */
public final class PairListAdapter extends BaseAdapter {
    /**
     * context of WeShopPersonalCenterView
     */
    final WeShopPersonalCenterView centerView;
    /**
     * an array list of PairItem
     */
    ArrayList items = new ArrayList();
    /**
     * activity which calls this class
     */
    BaseActivity activity;
    /**
     * inflater for the row layout
     */
    private LayoutInflater inflater;

    /**
     * initialize this class
     *
     * @param activity a view of BaseActivity
     * @param items an array list of PairItem
     */
    public PairListAdapter(WeShopPersonalCenterView view, BaseActivity activity, ArrayList items) {
        this.centerView = view;
        this.activity = activity;
        this.items = items;
        this.inflater = LayoutInflater.from(this.activity);
    }

    /**
     * get the length of array items
     *
     * @return the length of array items
     */
    @Override
    public final int getCount() {
        return items.size();
    }

    /**
     * @param paramInt index
     * @return object of array items
     */
    @Override
    public final Object getItem(int paramInt) {
        return this.items.get(paramInt);
    }

    /**
     * get the id of item, here just return the index of item
     *
     * @param paramInt the index
     * @return id of that item
     */
    @Override
    public final long getItemId(int paramInt) {
        // The position doubles as the id, so ids shift when rows are inserted above.
        return paramInt;
    }

    /**
     * @param index      index
     * @param paramView  the view to reuse
     * @param paramViewGroup group of view
     * @return the row view, or null when the row has no left item
     */
    @Override
    public final View getView(int index, View paramView, ViewGroup paramViewGroup) {
        // Both cells of the row are read before the view is prepared; items must hold PairItem
        // objects or the cast fails.
        ItemInfo leftItem = ((PairItem) this.items.get(index)).leftItem;
        ItemInfo rightItem = ((PairItem) this.items.get(index)).rightItem;
        PairHolder holder;
        View result;
        // A new row inflates the two-cell layout and caches its views in a PairHolder kept in the
        // tag, and a recycled row gets that holder back from the tag.
        if (paramView == null) {
            holder = new PairHolder(this.centerView);
            result = inflater.inflate(2130903145, null);

            holder.leftContainer = ((LinearLayout) result.findViewById(R.id.left_info));
            holder.leftImage = ((ImageView) result.findViewById(R.id.left_image));
            holder.leftTitle = ((TextView) result.findViewById(R.id.left_title));
            holder.leftPrice = ((TextView) result.findViewById(R.id.left_price));
            holder.rightContainer = ((LinearLayout) result.findViewById(R.id.right_info));
            holder.rightImage = ((ImageView) result.findViewById(R.id.right_image));
            holder.rightTitle = ((TextView) result.findViewById(R.id.right_title));
            holder.rightPrice = ((TextView) result.findViewById(R.id.right_price));

            result.setTag(holder);
        } else {
            holder = (PairHolder) paramView.getTag();
            result = paramView;
        }
        if (leftItem == null) {
            return null;
        }
        LinearLayout.LayoutParams localLayoutParams1 = (LinearLayout.LayoutParams) holder.leftImage.getLayoutParams();
        // Cell side = (screen width - 15dp) / 2; with a 1080px screen and 15dp as 45px, that is
        // (1080 - 45) / 2 = 517px. The same value sets the image height, the URL width and the
        // requested width and height, so pictures load square.
        localLayoutParams1.height = ((WeShopPersonalCenterView.getScreenWidth(this.centerView) - DensityUtil.dipToPx(this.activity, 15.0F)) / 2);
        holder.leftImage.setLayoutParams(localLayoutParams1);
        // Only the first URL in images is used, so each shown item needs at least one image.
        this.activity.imageLoader.loadImage(this.activity, AlertUtil.getImageUrl(this.activity, (String) leftItem.images.get(0), (WeShopPersonalCenterView.getScreenWidth(this.centerView) - DensityUtil.dipToPx(this.activity, 15.0F)) / 2, 0), holder.leftImage, (WeShopPersonalCenterView.getScreenWidth(this.centerView) - DensityUtil.dipToPx(this.activity, 15.0F)) / 2, (WeShopPersonalCenterView.getScreenWidth(this.centerView) - DensityUtil.dipToPx(this.activity, 15.0F)) / 2, null, 0);
        holder.leftTitle.setText(leftItem.title);
        holder.leftPrice.setText(leftItem.priceInfo.getPriceText());
        // The listener is replaced on every bind, so a recycled row opens the item it now shows.
        holder.leftContainer.setOnClickListener(new PairLeftClickListener(this, leftItem));
        if (rightItem == null) {
            // INVISIBLE: the right cell keeps its space in the row instead of collapsing.
            holder.rightContainer.setVisibility(View.INVISIBLE);
        } else {
            // VISIBLE undoes an INVISIBLE left over from a row this view showed
            // before.
            holder.rightContainer.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams localLayoutParams2 = (LinearLayout.LayoutParams) holder.rightImage.getLayoutParams();
            localLayoutParams2.height = ((WeShopPersonalCenterView.getScreenWidth(this.centerView) - DensityUtil.dipToPx(this.activity, 15.0F)) / 2);
            holder.rightImage.setLayoutParams(localLayoutParams2);
            this.activity.imageLoader.loadImage(this.activity, AlertUtil.getImageUrl(this.activity, (String) rightItem.images.get(0), (WeShopPersonalCenterView.getScreenWidth(this.centerView) - DensityUtil.dipToPx(this.activity, 15.0F)) / 2, 0), holder.rightImage, (WeShopPersonalCenterView.getScreenWidth(this.centerView) - DensityUtil.dipToPx(this.activity, 15.0F)) / 2, (WeShopPersonalCenterView.getScreenWidth(this.centerView) - DensityUtil.dipToPx(this.activity, 15.0F)) / 2, null, 0);
            holder.rightTitle.setText(rightItem.title);
            holder.rightPrice.setText(rightItem.priceInfo.getPriceText());
            holder.rightContainer.setOnClickListener(new PairRightClickListener(this, rightItem));
        }
        return result;
    }
}
