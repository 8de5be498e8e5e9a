/*
 * Caches the child views of a type-3 row, so PersonalListAdapter looks them up once at inflation
 * and reuses them through the row's tag.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client163177.component.RoundImageView;
import cn.ralrotra.client163177.view.WeShopPersonalCenterView;

/**
 * holder for an entry with a single picture
 */

public final class ItemHolder {
    /**
     * container for the facial picture
     */
    RoundImageView avatar;
    /**
     * container for name
     */
    TextView nameText;
    /**
     * container for title
     */
    TextView titleText;
    /**
     * container for subtitle
     */
    TextView subtitleText;
    /**
     * container for price
     */
    TextView priceText;
    /**
     * container for tag
     */
    LinearLayout tagContainer;
    /**
     * divider view
     */
    View divider;
    /**
     * container for pictures
     */
    LinearLayout picturesContainer;
    /**
     * image view
     */
    ImageView pictureView;

    /**
     * The fields start null and are all set by PersonalListAdapter.getView right after inflation;
     * a holder read back from a tag is used as it is.
     */
    ItemHolder(WeShopPersonalCenterView view) {}
}
