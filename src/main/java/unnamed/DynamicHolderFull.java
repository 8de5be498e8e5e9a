/*
 * Groups the views of one list row so they are looked up once: avatar, name, time, content,
 * location, two images, thumb, reply and more icons and three count texts. The constructor stores
 * nothing, so every field starts null.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client163177.component.RoundImageView;
import cn.ralrotra.client163177.view.WeShopFriendDynamicView;

public final class DynamicHolderFull {
	RoundImageView avatar;
	TextView nickname;
	TextView time;
	TextView content;
	TextView location;
	LinearLayout imageLayout;
	ImageView imageOne;
	ImageView imageTwo;
	ImageView thumbIcon;
	ImageView replyIcon;
	ImageView moreIcon;
	TextView replyCount;
	TextView likeCount;
	TextView commentCount;

	DynamicHolderFull(WeShopFriendDynamicView view) {
	}
}
