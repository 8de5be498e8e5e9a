/*
 * Caches the child views of a type-4 row; PersonalListAdapter sets its clickable tag container,
 * optional icon and image strip on every bind.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client163177.component.LayoutImageView;
import cn.ralrotra.client163177.component.RoundImageView;
import cn.ralrotra.client163177.view.WeShopPersonalCenterView;

/**
 * the holder for an entry with a list of images
 */
public final class TagItemHolder {

    /**
     * facial picture
     */
    RoundImageView avatar;
    /**
     * name
     */
    TextView nameText;
    /**
     * title
     */
    TextView titleText;
    /**
     * subtitle
     */
    TextView subtitleText;
    /**
     * price
     */
    TextView priceText;
    /**
     * clickable content of the entry
     */
    LinearLayout tagContainer;
    /**
     * divider view
     */
    View divider;
    /**
     * icon shown or hidden by the entry's flag
     */
    ImageView tagImage;
    /**
     * list of images
     */
    LayoutImageView imageList;

    /**
     * The fields are filled once after the row layout is inflated and then read back from the
     * row's tag; the adapter hides the name and divider on each bind.
     */
    TagItemHolder(WeShopPersonalCenterView view) {}
}
