/*
 * Adds a nullable cached-enabled flag, unset until assigned, and a BiometricUtils default built
 * from (3, 0).
 */
package instance;

public abstract class CacheSettings extends PreferencesHolder {

    public static Boolean cachedEnabled;

    public static final BiometricUtils DEFAULT_STATE = new BiometricUtils(3, 0);
}
