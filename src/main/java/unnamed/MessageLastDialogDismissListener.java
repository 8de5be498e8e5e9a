/*
 * A dialog button handler that only dismisses the dialog; the view passed to the constructor is
 * not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client163177.view.WeShopMessageLastListView;

/**
 * 聊天记录消息对话框
 * 
 */
public final class MessageLastDialogDismissListener implements DialogInterface.OnClickListener {
	public MessageLastDialogDismissListener(WeShopMessageLastListView view) {
	}
	@Override
	public final void onClick(DialogInterface dialog, int item) {
		dialog.dismiss();
	}
}
