/*
 * Does nothing when its button is pressed, so the button only closes the dialog, which AlertDialog
 * buttons do by default.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client163177.ShareActivity;

public final class ShareDialogNoOpListener implements DialogInterface.OnClickListener {

	public ShareDialogNoOpListener(ShareActivity shareActivity) { }
    
	public final void onClick(DialogInterface dialog, int arg1) { }

}
