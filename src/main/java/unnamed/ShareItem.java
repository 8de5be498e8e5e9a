/*
 * One row of the share list: an icon resource and a label, plus an integer type that ShareTask
 * sends as sharetype and ShareItemClickListener checks for 1 and 2.
 */
package unnamed;

import cn.ralrotra.client163177.ShareActivity;

public final class ShareItem {

    Integer iconRes;
    String label;
    int type;

    public ShareItem(ShareActivity activity, Integer iconres, String label, int type) {
        this.iconRes = iconres;
        this.label = label;
        this.type = type;
    }

}
