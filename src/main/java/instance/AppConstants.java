/*
 * Exposes this class's fully qualified name as TAG, on top of PreferencesHolder's shared members.
 */
package instance;

public abstract class AppConstants extends PreferencesHolder {

    public static final String TAG = AppConstants.class.getName();
}
