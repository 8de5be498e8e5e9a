/*
 * A dialog button handler that only dismisses the dialog; the view passed to the constructor is
 * not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client163177.view.WeShopMessageHistroyListView;

/**
 * 电秀聊天对话框消息事件关闭实现
 * 
 */
public final class HistoryDialogDismissListener implements DialogInterface.OnClickListener {
	public HistoryDialogDismissListener(WeShopMessageHistroyListView view) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int item) {
		dialog.dismiss();
	}
}
