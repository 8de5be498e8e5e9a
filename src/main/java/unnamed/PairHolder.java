/*
 * Caches the eight views of a two-cell row, left and right halves alike, so PairListAdapter looks
 * them up only when it inflates a row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client163177.view.WeShopPersonalCenterView;

/**
 * views of one row with two items
 */
public final class PairHolder {
    /**
     * left part container
     */
    LinearLayout leftContainer;
    /**
     * right part container
     */
    LinearLayout rightContainer;
    /**
     * left picture
     */
    ImageView leftImage;
    /**
     * right picture
     */
    ImageView rightImage;
    /**
     * title of left part
     */
    TextView leftTitle;
    /**
     * title of right part
     */
    TextView rightTitle;
    /**
     * price of left part
     */
    TextView leftPrice;
    /**
     * price of right part
     */
    TextView rightPrice;

    /**
     * All fields are set right after inflation in PairListAdapter.getView; a holder taken back
     * from a tag is used as it is.
     */
    PairHolder(WeShopPersonalCenterView view) {}
}
