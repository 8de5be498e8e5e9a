/*
 * Dialog button listener that only dismisses the dialog; the constructor does not keep the cart
 * view it receives.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client163177.view.WeShopCartView;

public final class DismissClickListener implements DialogInterface.OnClickListener {
	public DismissClickListener(WeShopCartView wscv) {}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
