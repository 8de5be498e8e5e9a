/*
 * Turns the history view's indicator while the shared-item panel slides in. It sets the rotation
 * to 180 degrees when the animation starts and to 360 when it ends. It reaches the view through
 * the click listener's adapter.
 */
package unnamed;

import android.os.Build;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import cn.ralrotra.client163177.view.WeShopMessageHistroyListView;

/**
 * 动画执行事件监听器
 * 
 */
final class HistoryAnimationListener implements AnimationListener {

	private HistoryImageClickListener clickListener;

	HistoryAnimationListener(HistoryImageClickListener clickListener) {
		this.clickListener = clickListener;
	}

   /**
    * 开始执行动画
    */
	@Override
	public final void onAnimationStart(Animation animation) {
			// View.setRotation exists only from Honeycomb (API 11), so older devices keep the
			// indicator unrotated.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					WeShopMessageHistroyListView.getIndicator(
							this.clickListener.adapter.view)
							.setRotation(180.0F);
			}
	}

   /**
    * 动画结束
    */
	@Override
	public final void onAnimationEnd(Animation animation) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					WeShopMessageHistroyListView.getIndicator(
							this.clickListener.adapter.view)
							.setRotation(360.0F);
			}
	}

   /**
    * 动画重复
    */
	@Override
	public final void onAnimationRepeat(Animation animation) {
	}
}
