/*
 * Opens the shared-item panel for one chat message. A click searches the view's shared items for
 * the entry whose id equals the message's itemId. It fills the panel's image, name and detail from
 * that entry and slides the panel down from above the screen. It also wires the close button.
 * Nothing happens when the shared list is null or no id matches.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import cn.ralrotra.client163177.view.WeShopMessageHistroyListView;

import java.util.Iterator;

/**
 * 电秀聊天记录分享图片列表项点击事件监听器
 */
final class HistoryImageClickListener implements OnClickListener {
    /**
     * 项信息
     */
    private ChatMessage item;

	/**
	 * 聊天记录适配器对象
	 */
	final HistoryListAdapter adapter;


	HistoryImageClickListener(HistoryListAdapter adapter, ChatMessage item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		if (WeShopMessageHistroyListView.getSharedItems(adapter.view) != null) {
			Iterator shareImage = WeShopMessageHistroyListView.getSharedItems(adapter.view).iterator();
			while (shareImage.hasNext()) {
				SharedItem image = (SharedItem) shareImage.next();
				// Only the first matching entry is shown, because the break below ends the search.
				if (image.id == this.item.itemId) {
					// 大图放大尺寸
					int imageSize = (this.adapter.context.screenWidth * 3) / 5;
					WeShopMessageHistroyListView.getItemImage(this.adapter.view).getLayoutParams().width = imageSize;
					WeShopMessageHistroyListView.getItemImage(this.adapter.view).getLayoutParams().height = imageSize;
					// FIT_XY stretches the picture to fill the square, whatever its own aspect
					// ratio.
					WeShopMessageHistroyListView.getItemImage(this.adapter.view).setScaleType(ImageView.ScaleType.FIT_XY);
					// The image URL asks for the same square size the view was just given.
					this.adapter.context.imageLoader.loadImage(
                            this.adapter.context,
                            AlertUtil.getImageUrl(this.adapter.context,
                                    image.image, imageSize, imageSize),
                            WeShopMessageHistroyListView.getItemImage(this.adapter.view),
                            this.adapter.context.defaultImage, imageSize,
                            imageSize, null, 0);
					WeShopMessageHistroyListView.getItemName(this.adapter.view).setText(
							image.name);
					WeShopMessageHistroyListView.getItemDetail(this.adapter.view).setText(
							image.detail.getText());
					WeShopMessageHistroyListView.getItemPanel(this.adapter.view)
							.setVisibility(View.VISIBLE);
					// The panel starts one screen height above its place and ends at its normal
					// position, which is the reverse of the close animation.
					TranslateAnimation animation = new TranslateAnimation(0.0F,0.0F, this.adapter.context.screenHeight * -1, 0.0F);
					animation.setAnimationListener(new HistoryAnimationListener(this));
					animation.setDuration(500L);
					WeShopMessageHistroyListView.getItemPanel(this.adapter.view).startAnimation(animation);
					// A new close listener is set on every matching click and replaces the one set
					// before.
					WeShopMessageHistroyListView.getCloseButton(this.adapter.view).setOnClickListener(new HistoryCloseClickListener(this));
					break;
				}
			}
		}
	}
}
