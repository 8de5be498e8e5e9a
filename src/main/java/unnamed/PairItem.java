/*
 * Groups the one or two ItemInfo values of a row for PairListAdapter; a null rightItem leaves the
 * right half invisible.
 */
package unnamed;

import cn.ralrotra.client163177.view.WeShopPersonalCenterView;

/**
 * two items shown in one row
 */
public final class PairItem {
    /**
     * the left item
     */
    public ItemInfo leftItem;
    /**
     * the right item
     */
    public ItemInfo rightItem;

    public PairItem(WeShopPersonalCenterView view) {}
}
