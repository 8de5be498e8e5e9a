/*
 * A dialog button listener that only dismisses its dialog; the view passed to the constructor is
 * not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client163177.view.WeShopLogisticView;

public final class LogisticDismissListener implements DialogInterface.OnClickListener {
	public LogisticDismissListener(WeShopLogisticView view) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int bid) {
		dialog.dismiss();
	}
}
