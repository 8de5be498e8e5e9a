/*
 * Preference listener for the vibrate checkbox. It shows one of two summary strings depending on
 * the new value and writes that value under "vibrate" in a named shared preferences file. It
 * returns true, so the checkbox accepts the change.
 */
package unnamed;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.ralrotra.client163177.LocalSettingsActivity;

public final class VibrateChangeListener implements Preference.OnPreferenceChangeListener
{
	private LocalSettingsActivity activity;
	private CheckBoxPreference preference;
	
	public VibrateChangeListener(final LocalSettingsActivity activity, final CheckBoxPreference preference)
	{
		this.activity = activity;
		this.preference = preference;
	}
	
	public final boolean onPreferenceChange(final Preference preference, final Object newValue)
	{
		// 更新当前值显示
		this.preference.setSummary((Boolean) newValue ? activity.getString(2131165335) : activity
		        .getString(2131165336));
		
		// 写入更新后的配置
		activity.getSharedPreferences("cn.ralrotra.client163177_preferences", Context.MODE_PRIVATE).edit()
		        .putBoolean("vibrate", (Boolean) newValue).commit();
		
		// newValue must be a Boolean, which is what a CheckBoxPreference supplies. The summary is
		// set on the stored preference field rather than on the parameter.
		return true;
	}
}
