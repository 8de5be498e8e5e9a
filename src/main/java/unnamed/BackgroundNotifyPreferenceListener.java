/*
 * Reacts to the check box that turns background notifications on or off. The activity's
 * detect_new_content string decides which service is started or stopped. "http" selects
 * CheckNewService, "socket" selects TuisongService, and any other value touches neither. The
 * summary is then switched to match, and the choice is committed as the boolean "bgnotification"
 * in a private preferences file.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.ralrotra.client163177.CheckNewService;
import cn.ralrotra.client163177.LocalSettingsActivity;
import cn.ralrotra.client163177.R;
import cn.ralrotra.push.TuisongService;

public final class BackgroundNotifyPreferenceListener implements
		Preference.OnPreferenceChangeListener {

	// 本地活动设置
	private LocalSettingsActivity activity;
	private CheckBoxPreference preference;

	// 构造函数
	public BackgroundNotifyPreferenceListener(LocalSettingsActivity activity,
			CheckBoxPreference preference) {
		this.activity = activity;
		this.preference = preference;
	}

	// 变动时调用
	@Override
	public final boolean onPreferenceChange(Preference pref, Object newValue) {
		// 获取编辑器
		SharedPreferences.Editor mEditor = activity.getSharedPreferences(
				"cn.ralrotra.client163177_preferences", Context.MODE_PRIVATE)
				.edit();
		// 检测是否被选中
		if (((Boolean) newValue).booleanValue()) {
			// 启动后台服务

			if (activity.getString(R.string.detect_new_content).equals("http"))
				activity.startService(new Intent(activity,
						CheckNewService.class));
			// These are two independent ifs, and one string can equal only one of the values, so
			// at most one service is started here.
			if (activity.getString(R.string.detect_new_content).equals(
					"socket"))

				activity.startService(new Intent(activity,
						TuisongService.class));
			preference.setSummary(activity.getString(R.string.update_summary));
			// 保存后台通知设置

			mEditor.putBoolean("bgnotification", true);
			mEditor.commit();
		} else {
			if (activity.getString(R.string.detect_new_content).equals("http"))

				activity.stopService(new Intent(activity,
						CheckNewService.class));
			if (activity.getString(R.string.detect_new_content).equals(
					"socket"))

				// 停止后台服务
				activity.stopService(new Intent(activity,
						TuisongService.class));
			preference
					.setSummary(activity.getString(R.string.never_background));
			// 保存后台通知设置

			mEditor.putBoolean("bgnotification", false);
			mEditor.commit();
		}
		// Returning true lets the check box keep the new checked state as well.
		return true;
	}
}
