/*
 * Holds a recent-chat row's widgets. MessageLastListAdapter finds them once at inflation and
 * stores them in the row's tag; the constructor's view argument is not kept.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client163177.view.WeShopMessageLastListView;

/**
 * 用户聊天信息显示
 * 
 */
public final class MessageLastViewHolder {
	ImageView avatar;
	TextView unreadCount;
	TextView title;
	TextView summary;
	TextView time;

	MessageLastViewHolder(WeShopMessageLastListView view) {
	}
}
