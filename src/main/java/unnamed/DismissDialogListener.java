/*
 * Closes the dialog whose button was clicked; the activity argument is not stored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client163177.BaseActivity;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
	public DismissDialogListener(final BaseActivity activity) {		
	}
	
	public void onClick(final DialogInterface dialog, final int which) {				
		dialog.dismiss();		
	}

}
