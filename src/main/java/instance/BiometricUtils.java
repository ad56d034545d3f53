package instance;

import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.biometrics.BiometricManager;

import app.specs.BaseSpecConstants;

/**
 * Biometric sign-in settings and device checks. Instances (new BiometricUtils(kind, 0)) are the
 * shared singletons that holders keep; the setting itself lives in the base spec preferences.
 */
public final class BiometricUtils {
    /** Whether the user turned on biometric confirmation instead of the password. */
    public static final String ENABLED_KEY = "BA.enabled";

    public final int kind;
    public final int flags;

    public BiometricUtils(int kind, int flags) {
        this.kind = kind;
        this.flags = flags;
    }

    public static boolean isEnabled(Context context) {
        return BaseSpecConstants.preferences(context).getBoolean(ENABLED_KEY, false);
    }

    public static void setEnabled(Context context, boolean enabled) {
        BaseSpecConstants.preferences(context).edit().putBoolean(ENABLED_KEY, enabled).apply();
    }

    /** True when the device can authenticate with an enrolled biometric. */
    public static boolean isBiometricAvailable(Context context) {
        BiometricManager manager = context.getSystemService(BiometricManager.class);
        return manager != null && manager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS;
    }

    public static boolean isAvailable(Context context) {
        return isBiometricAvailable(context);
    }

    public static boolean isSupported(Context context) {
        return isBiometricAvailable(context);
    }

    /** True when the device is protected by a PIN, pattern or password. */
    public static boolean isDeviceSecure(Context context) {
        KeyguardManager keyguard = context.getSystemService(KeyguardManager.class);
        return keyguard != null && keyguard.isDeviceSecure();
    }

    /** The app's open database (the importers reach it through this holder). */
    public static no.calvadex.mobile.db.AppDatabase getDatabase() {
        return no.calvadex.mobile.db.AppDatabase.getInstance();
    }
}
