/*
 * A grab bag of static helpers around one shared per-kind holder type. The biometric opt-in flag
 * is kept in the base spec preferences, and device checks go through the platform Biometric and
 * Keyguard managers. Realtime favourites are read straight from the Room database with a fixed
 * column order. Local payment agreements live in their own preferences file, which is always
 * replaced as a whole. Only hasAcceptedTerms needs an instance; kind and flags are kept but not
 * read by these methods.
 */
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
        // An absent key gives false, so biometrics stay off until setEnabled(true) is called.
        return BaseSpecConstants.preferences(context).getBoolean(ENABLED_KEY, false);
    }

    public static void setEnabled(Context context, boolean enabled) {
        // apply writes asynchronously; a read straight afterwards still sees the new value,
        // because it is taken from the in-memory copy.
        BaseSpecConstants.preferences(context).edit().putBoolean(ENABLED_KEY, enabled).apply();
    }

    /** True when the device can authenticate with an enrolled biometric. */
    public static boolean isBiometricAvailable(Context context) {
        BiometricManager manager = context.getSystemService(BiometricManager.class);
        // A null manager (the service missing on the device) gives false. Anything other than
        // BIOMETRIC_SUCCESS, such as no hardware or nothing enrolled, also gives false.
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
        // A missing keyguard service counts as not secure.
        return keyguard != null && keyguard.isDeviceSecure();
    }

    /** The open database (AppDatabase's companion was merged into this class). */
    /** Runs one SQL statement without arguments (the importers' table clears). */
    public static void execute(androidx.sqlite.db.SupportSQLiteDatabase database, String sql) {
        database.execSQL(sql);
    }

    public static no.calvadex.mobile.db.AppDatabase getDatabase() {
        return no.calvadex.mobile.db.AppDatabase.getInstance();
    }

    /**
     * The stored realtime favourites (table realtime_favorites) in the order they were added; the
     * departures are not loaded yet (loadingDepartures).
     */
    public static java.util.ArrayList getFavorites() {
        // The loop reads columns by position, so the order of the SELECT list must match the
        // RealtimeFavorite constructor's parameters.
        java.util.ArrayList<app.model.RealtimeFavorite> favorites = new java.util.ArrayList<>();
        // ORDER BY rowid returns rows in insertion order; no arguments are bound.
        android.database.Cursor cursor = getDatabase().query("SELECT `stop_id`, `stop_name`, `line_id`, `line_name`, `destination`, `color`, `text_color`, `latitude`, `longitude`, `situation_subscription` FROM `realtime_favorites` ORDER BY rowid", null);
        try {
            while (cursor.moveToNext()) {
                // Latitude and longitude are read as strings. situation_subscription becomes true
                // for any nonzero value, so 1 and 2 both read as subscribed.
                favorites.add(new app.model.RealtimeFavorite(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getInt(9) != 0));
            }
        } finally {
            // The cursor is closed in finally, so it is released even when a row fails to convert.
            cursor.close();
        }
        return favorites;
    }

    /** The favourites left after a change (the list the favourite coroutines return). */
    public static java.util.ArrayList getDefaultList() {
        return getFavorites();
    }

    /** The preferences file of the payment agreements kept on the device only (storeLocalInApp methods). */
    static final String PAYMENT_CONFIGS = "payment_configs";

    /** The locally kept payment agreements, by the method's lower-case type name. */
    public static java.util.LinkedHashMap<String, String> loadConfigs(Context context) {
        java.util.LinkedHashMap<String, String> configs = new java.util.LinkedHashMap<>();
        // getAll can return non-string values, and String.valueOf stores their text form: a stored
        // int 5 comes back as "5".
        for (java.util.Map.Entry<String, ?> entry : context.getSharedPreferences(PAYMENT_CONFIGS, Context.MODE_PRIVATE).getAll().entrySet()) {
            configs.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return configs;
    }

    /** Replaces the locally kept payment agreements with configs. */
    public static void saveConfigs(Context context, java.util.Map<String, String> configs) {
        // clear() removes every old key before the puts, so an agreement missing from configs is
        // deleted; an empty map empties the file.
        android.content.SharedPreferences.Editor editor = context.getSharedPreferences(PAYMENT_CONFIGS, Context.MODE_PRIVATE).edit().clear();
        for (java.util.Map.Entry<String, String> entry : configs.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        // apply saves asynchronously; loadConfigs called right after reads the in-memory state and
        // so sees the new map.
        editor.apply();
    }

    /** The locally kept agreement under key, or null. */
    public static String readConfig(Context context, String key) {
        // The whole file is loaded just to read one key; a missing key gives null.
        return loadConfigs(context).get(key);
    }

    /**
     * Whether the terms of use in their current version (3) were accepted: the version stored
     * under "TermsOfUse.AcceptedVersion" in the user settings (PreferencesHolder.defaultSettings).
     */
    public boolean hasAcceptedTerms(android.content.Context context) {
        // The check is >= 3, so a later version also counts as accepted; an absent key gives 0,
        // which is not accepted.
        return PreferencesHolder.defaultSettings.getSettings(context).getInt("TermsOfUse.AcceptedVersion", 0) >= 3;
    }

    /** Whether biometric sign-in is already set up for the app (enabled), so no opt-in is offered. */
    public static boolean hasEnrolledTouchId(Context context) {
        return isEnabled(context);
    }

    /** Notes that the password behind biometric sign-in changed, so the next biometric sign-in enrols anew. */
    public static void markPasswordChanged(Context context, boolean changed) {
        // The file is the package name plus "_preferences", which is the name PreferenceManager
        // uses for the default preferences, and not the base spec file that ENABLED_KEY lives in.
        context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE)
                .edit().putBoolean("BA.passwordChanged", changed).apply();
    }
}
