/*
 * Adds a BiometricUtils default configuration built from (4, 0) to PreferencesHolder's shared
 * members.
 */
package instance;

public abstract class NetworkSettings extends PreferencesHolder {

    public static final BiometricUtils DEFAULT_CONFIG = new BiometricUtils(4, 0);
}
