/*
 * Handles a change to the check-interval list preference. It shows the interval text matching the
 * value as the summary and commits the value as the string "interval" in a private preferences
 * file. When detect_new_content is "http", it then stops and starts CheckNewService, so the
 * service restarts after the new value is saved.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.ralrotra.client163177.CheckNewService;
import cn.ralrotra.client163177.LocalSettingsActivity;
import cn.ralrotra.client163177.R;

public final class IntervalPreferenceListener implements
		Preference.OnPreferenceChangeListener {

	// 本地活动设置
	private LocalSettingsActivity activity;
	private ListPreference preference;

	// 构造函数
	public IntervalPreferenceListener(LocalSettingsActivity activity,
			ListPreference preference) {
		this.activity = activity;
		this.preference = preference;
	}

	// 变动时调用
	@Override
	public final boolean onPreferenceChange(Preference pref, Object newValue) {
		// The loop scans the first three intervalValues for newValue and uses the same index into
		// intervalTexts. A match at index 1, for instance, shows intervalTexts[1].
		int index;
		// 获取标签
		for (index = 0; index < 3
				&& !activity.intervalValues[index].equals(newValue); index++)
			;
		preference.setSummary(activity.intervalTexts[index]);
		// 获取编辑器
		SharedPreferences.Editor mEditor = activity.getSharedPreferences(
				"cn.ralrotra.client163177_preferences", Context.MODE_PRIVATE)
				.edit();
		mEditor.putString("interval", (String) newValue);
		mEditor.commit();

		// 如果后台为间歇性检测方式，重启更新服务
		if (activity.getString(R.string.detect_new_content).equals("http")) {
			activity.stopService(new Intent(activity, CheckNewService.class));
			activity.startService(new Intent(activity, CheckNewService.class));
		}

		return true;
	}
}
