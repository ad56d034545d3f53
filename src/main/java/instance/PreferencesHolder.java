/*
 * Gives every subclass one static BackupSupport and one static slot for a preference change
 * listener; getPreferences only delegates to that BackupSupport.
 */
package instance;

import android.content.SharedPreferences;

public abstract class PreferencesHolder {

    public static final BackupSupport defaultSettings = new BackupSupport(1, 0);

    public static SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;

    /** The default settings' preferences. */
    public static SharedPreferences getPreferences(android.content.Context context) {
        return defaultSettings.getPreferences(context);
    }
}
