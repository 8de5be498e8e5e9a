/*
 * A dialog button listener that does nothing when clicked. The login view passed in is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client163177.view.WeShopLoginView;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
	public NoOpDialogListener(WeShopLoginView loginView) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
