package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client163177.view.WeShopLogisticView;

/**
 * Dismisses the dialog on any button. The view argument is not stored.
 */
public final class DismissDialogListener2 implements DialogInterface.OnClickListener {
	public DismissDialogListener2(WeShopLogisticView view) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int bid) {
		dialog.dismiss();
	}
}
