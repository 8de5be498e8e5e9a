/*
 * On click, returns to the main activity. CLEAR_TOP with SINGLE_TOP removes the activities above
 * an existing main instance and delivers the intent to it instead of creating a new one.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client163177.main;

// 返回主页点击处理器
final class OpenMainClickListener implements View.OnClickListener {
	// 适配器
	private ImageListAdapter adapter;

	// 构造函数
	OpenMainClickListener(ImageListAdapter adapter) {
		this.adapter = adapter;
	}

	// 点击
	public final void onClick(View v) {
		// 切换
		Intent mainIntent = new Intent(adapter.context, main.class);
		mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		adapter.context.startActivity(mainIntent);
	}
}
