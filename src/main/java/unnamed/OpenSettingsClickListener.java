/*
 * Click handler that starts LocalSettingsActivity from the adapter's activity. OptionListAdapter
 * attaches it to rows whose type is 2.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client163177.LocalSettingsActivity;

final class OpenSettingsClickListener implements View.OnClickListener{
	
	// 适配器对象
	private OptionListAdapter adapter;
	
	// 构造函数
	OpenSettingsClickListener(OptionListAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	// 点击
	public final void onClick(View v) {
		// 建立意图activity对象
		Intent settingsIntent = new Intent(adapter.activity, LocalSettingsActivity.class);
		adapter.activity.startActivity(settingsIntent);
	}
}
