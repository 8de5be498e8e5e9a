/*
 * Wraps one SharedPreferences. Reads fall back to an empty string or false, and each put opens its
 * own editor and commits at once.
 */
package unnamed;

import android.content.SharedPreferences;

/** Reads and writes one preferences file, committing each change. */
public final class PrefsHelper {
    private final SharedPreferences prefs;

    public PrefsHelper(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public void putString(String key, String value) {
        // commit writes synchronously on the calling thread, and its success flag is not passed
        // back to the caller.
        prefs.edit().putString(key, value).commit();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }
}
