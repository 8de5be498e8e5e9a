/*
 * Listens for dialog button clicks but ignores its constructor argument and does nothing on click.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client163177.view.WeShopReceiverAddressAddView;

public final class ReceiverAddDialogListener implements DialogInterface.OnClickListener {
	
	public ReceiverAddDialogListener(WeShopReceiverAddressAddView addView) {}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {}
}
