/*
 * Holds the widgets of a chat history row. HistoryListAdapter looks them up once at inflation and
 * stores the holder as the row's tag, so recycled rows skip findViewById; the constructor's view
 * argument is not kept.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client163177.view.WeShopMessageHistroyListView;

/**
 * 聊天记录列表项视图缓存
 * 
 */
public final class HistoryViewHolder {
	/**
	 * 标题(时间)
	 */
	TextView title;

	/**
	 * 子标题
	 */
	TextView subtitle;

	/**
	 * 图标
	 */
	ImageView avatar;

	/**
	 * 分享项按钮
	 */
	ImageView removeButton;

	HistoryViewHolder(WeShopMessageHistroyListView view) {
	}
}
