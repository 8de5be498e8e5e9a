/*
 * Dialog button listener that only dismisses its dialog; the list view passed to the constructor
 * is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client163177.view.CListView;

public final class DialogDismissClick implements DialogInterface.OnClickListener {
	public DialogDismissClick(CListView listView) {
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
