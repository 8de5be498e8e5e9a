/*
 * Builds the push preference screen from an XML resource and gives each of its five preferences a
 * change listener: background notification, interval, start hour, end hour and vibration. Starting
 * summaries are set here for the checkbox and the two hour lists; the interval list gets none from
 * this code. The interval value and text arrays are loaded before any listener is attached.
 */
package cn.ralrotra.client163177;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;

import unnamed.BackgroundNotifyPreferenceListener;
import unnamed.EndTimePreferenceListener;
import unnamed.IntervalPreferenceListener;
import unnamed.StartTimePreferenceListener;
import unnamed.VibrateChangeListener;

/** The push settings: background notification, check interval, the hours window and vibration. */
public class LocalSettingsActivity extends PreferenceActivity {
    /**
     * Parallel arrays read from resources in onCreate; public so code holding this activity can
     * read them.
     */
    public String[] intervalValues;
    public String[] intervalTexts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.instance.addActivity(this);
        addPreferencesFromResource(R.xml.local_settings);
        intervalValues = getResources().getStringArray(R.array.interval_values);
        intervalTexts = getResources().getStringArray(R.array.interval_texts);

        CheckBoxPreference background = (CheckBoxPreference) findPreference("bgnotification");
        // The summary follows the stored checked state as the screen opens.
        background.setSummary(background.isChecked() ? R.string.update_summary : R.string.never_background);
        background.setOnPreferenceChangeListener(new BackgroundNotifyPreferenceListener(this, background));
        ListPreference interval = (ListPreference) findPreference("interval");
        interval.setOnPreferenceChangeListener(new IntervalPreferenceListener(this, interval));
        ListPreference start = (ListPreference) findPreference("starttime");
        // The summary is the stored value followed by the hour tag, so a value of "8" shows "8"
        // plus the tag. An unset ListPreference returns null, which would appear as the text
        // "null".
        start.setSummary(start.getValue() + getString(R.string.local_settings_hour_tag));
        start.setOnPreferenceChangeListener(new StartTimePreferenceListener(this, start));
        ListPreference end = (ListPreference) findPreference("endtime");
        end.setSummary(end.getValue() + getString(R.string.local_settings_hour_tag));
        end.setOnPreferenceChangeListener(new EndTimePreferenceListener(this, end));
        CheckBoxPreference vibrate = (CheckBoxPreference) findPreference("vibrate");
        vibrate.setOnPreferenceChangeListener(new VibrateChangeListener(this, vibrate));
    }
}
