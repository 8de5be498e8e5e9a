/*
 * Closes the shared-item panel. It slides the panel up by one full screen height over 500 ms and
 * then marks it GONE.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.TranslateAnimation;

import cn.ralrotra.client163177.view.WeShopMessageHistroyListView;

/**
 * 分享项点击关闭事件实现
 * 
 */
final class HistoryCloseClickListener implements OnClickListener {

	private HistoryImageClickListener clickListener;

	HistoryCloseClickListener(HistoryImageClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public final void onClick(View view) {
        // The Y offset runs from 0 to minus the screen height, which is the reverse of the
        // slide-in started by HistoryImageClickListener.
        TranslateAnimation animation = new TranslateAnimation(0.0F,0.0F, 0.0F, this.clickListener.adapter.context.screenHeight * -1);
        animation.setDuration(500L);
        WeShopMessageHistroyListView.getItemPanel(this.clickListener.adapter.view).startAnimation(animation);
        WeShopMessageHistroyListView.getItemPanel(this.clickListener.adapter.view).setVisibility(View.GONE);
	}
}
