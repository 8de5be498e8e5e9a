/*
 * Holds the five text views of one receiver row, filled once when ReceiverListAdapter inflates the
 * row. The constructor ignores its argument.
 */
package unnamed;

import android.widget.TextView;

import cn.ralrotra.client163177.view.WeShopReceiverAddressMgtView;

public final class ReceiverViewHolder {
	
	TextView contentView;
	TextView editButton;
	TextView defaultTag;
	TextView nameView;
	TextView addressView;
	
	ReceiverViewHolder(WeShopReceiverAddressMgtView mgtView) {}
}
