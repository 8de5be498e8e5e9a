/*
 * Handles a change to the start-hour list preference. The raw value with the
 * local_settings_hour_tag text appended becomes the summary. The raw value is committed as the
 * string "starttime" in a private preferences file, and returning true lets the list keep the
 * choice.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.ralrotra.client163177.LocalSettingsActivity;
import cn.ralrotra.client163177.R;

public final class StartTimePreferenceListener implements
		Preference.OnPreferenceChangeListener {

	// 活动
	private LocalSettingsActivity activity;
	private ListPreference preference;

	// 构造函数
	public StartTimePreferenceListener(LocalSettingsActivity activity,
			ListPreference preference) {
		this.activity = activity;
		this.preference = preference;
	}

	// 变动时调用
	@Override
	public final boolean onPreferenceChange(Preference pref, Object newValue) {
		// 设定
		preference.setSummary((String) newValue
				+ activity.getString(R.string.local_settings_hour_tag));
		SharedPreferences.Editor mEditor = activity.getSharedPreferences(
				"cn.ralrotra.client163177_preferences", Context.MODE_PRIVATE)
				.edit();
		mEditor.putString("starttime", (String) newValue);
		mEditor.commit();
		return true;
	}
}
