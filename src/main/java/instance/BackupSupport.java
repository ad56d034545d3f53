/*
 * Works with two kinds of preference files. Instance methods all return the same per-kind file,
 * under several names that callers use interchangeably. Static methods work on one shared backup
 * file. Flags are kept there as the string "true" and read back by comparing against it, so a
 * missing key reads as false. Every static write commits and then calls performBackup, so the
 * backup manager learns of the change. verifyBackup ties the stored data to this device's
 * ANDROID_ID. The route and notification helpers read other stores: getState reads the backup
 * file, isEnabled reads the default settings, and parseRoute builds a route from JSON.
 */
package instance;

import android.app.backup.BackupManager;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preference access shared by many holders. An instance (new BackupSupport(kind, 0)) names one
 * preference file ("spec" + kind); the static members read and write the "backup_preference" file
 * that AppBackupAgent backs up (the instance id), telling the backup manager when it changes.
 */
public final class BackupSupport {
    /** The file AppBackupAgent hands to SharedPreferencesBackupHelper. */
    public static final String BACKUP_PREFERENCES = "backup_preference";

    public final int kind;
    public final int flags;

    public BackupSupport(int kind, int flags) {
        this.kind = kind;
        this.flags = flags;
    }

    public SharedPreferences getPreferences(Context context) {
        // The file name is the prefix plus the kind, so kind 1 opens "spec1" and kind 0 opens
        // "spec0".
        return context.getSharedPreferences("spec" + this.kind, Context.MODE_PRIVATE);
    }

    /**
     * This and the getters below are aliases: each returns exactly the file getPreferences opens
     * for this kind.
     */
    public SharedPreferences preferences(Context context) {
        return getPreferences(context);
    }

    /** The preference file of this kind (the email screen's user settings for kind 1). */
    public SharedPreferences getSettings(Context context) {
        return getPreferences(context);
    }

    public SharedPreferences getSettingsFor(Context context) {
        return getPreferences(context);
    }

    public SharedPreferences getPrefs(Context context) {
        return getPreferences(context);
    }

    public SharedPreferences getSharedPreferences(Context context) {
        return getPreferences(context);
    }

    /**
     * The single file that every static reader and writer here goes through.
     */
    private static SharedPreferences backup(Context context) {
        return context.getSharedPreferences(BACKUP_PREFERENCES, Context.MODE_PRIVATE);
    }

    /** A value from the backed-up preferences, or null. */
    public static String readString(Context context, String key) {
        // Returns null both when the key was never written and after clearBackup.
        return backup(context).getString(key, null);
    }

    public static String readInstanceId(Context context, String key) {
        return readString(context, key);
    }

    /** This app's instance id as the backend gave it, or null before registration. */
    public static String getOwnInstanceId(Context context) {
        // Read under the key "instanceId"; the value stays null until something stores it with
        // putValue.
        return readString(context, "instanceId");
    }

    public static void putValue(Context context, String key, String value) {
        // commit writes synchronously, so the value is on disk before the backup manager is told
        // about the change.
        backup(context).edit().putString(key, value).commit();
        performBackup(context);
    }

    /** Whether this app's instance has a password (set or changed here). */
    /**
     * The route card state a new purchase starts from: nonzero when the buyer last used the zone
     * tab, 0 (from-to) when nothing is stored.
     */
    public static int getState(Context context) {
        // Read from the backed-up file, so the tab choice survives a restore; an absent key gives
        // 0.
        return backup(context).getInt(ROUTE_STATE_KEY, 0);
    }

    /**
     * The route an extension ticket starts from, read back from what the ticket machine kept in the
     * preferences ("details" -> "route", see TicketMachineSupport.toJson): a fresh route for the
     * purchase's action on the tab it was entered on (the places are kept as names only, so they are
     * picked again). A route without a tab throws JSONException.
     */
    public static journey.query.JourneySearchState parseRoute(org.json.JSONObject route, app.pickup2.NewPurchaseDetails details) throws org.json.JSONException {
        // getString throws JSONException when "tab" is missing. valueOf throws
        // IllegalArgumentException when the name matches no RouteTab constant.
        return new journey.query.JourneySearchState(details.action, app.provider.RouteTab.valueOf(route.getString("tab")));
    }

    /** The preference key of the route card state. */
    public static final String ROUTE_STATE_KEY = "route_state";

    public static boolean isPasswordSet(Context context) {
        // Comparing with "true".equals(...) makes a null read return false; any value other than
        // the exact string "true" also counts as not set.
        return "true".equals(readString(context, "passwordSet"));
    }

    /** Whether the password rows apply: the instance has a password. */
    public static boolean isPasswordEnabled(Context context) {
        return isPasswordSet(context);
    }

    /**
     * Whether the instance's password is managed by a login (value "loggedIn"); the settings'
     * password rows then send the user to log in instead of changing it here.
     */
    public static boolean isLoggedIn(Context context) {
        // Same rule as isPasswordSet: only the exact string "true" counts, and an absent key means
        // not logged in.
        return "true".equals(readString(context, "loggedIn"));
    }

    /** Whether the server has blocked the instance's password (recorded under "passwordBlocked"). */
    public static boolean isPasswordBlocked(Context context) {
        // Only the exact string "true" means blocked.
        return "true".equals(readString(context, "passwordBlocked"));
    }

    /** Records that a form of payment was saved for this instance, and backs the change up. */
    public static void onPaymentSaved(Context context) {
        putValue(context, "paymentSaved", "true");
    }

    /** Records that the instance's password was set. */
    public static void setPasswordSet(Context context) {
        putValue(context, "passwordSet", "true");
    }

    /** Forgets every backed-up value (a new instance registers on next use). */
    public static void clearBackup(Context context) {
        // Every key goes, including deviceId, so the next verifyBackup adopts the current device
        // again.
        backup(context).edit().clear().commit();
        performBackup(context);
    }

    /**
     * Throws when the backed-up preferences were written on another device, i.e. this data is a
     * restored backup whose instance belongs to that device. The device's id (ANDROID_ID) is kept
     * beside the instance id; data written before it was kept adopts this device's id.
     */
    public static void verifyBackup(Context context) {
        // ANDROID_ID can be null, and it becomes "" so the stored value and the comparison below
        // never deal with null.
        String device = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        if (device == null) {
            device = "";
        }
        String stored = readString(context, "deviceId");
        // On the first check nothing is stored, so this device's id is written and backed up
        // without throwing.
        if (stored == null) {
            putValue(context, "deviceId", device);
        } else if (!stored.equals(device)) {
            // A stored id that differs from this device's id means the data was restored from
            // elsewhere. The error leaves the data in place, so every later call throws as well
            // until clearBackup runs.
            throw new IllegalStateException("Backed-up instance data comes from another device");
        }
    }

    /**
     * Prepares the instance's settings in a process that a widget host or a push message started
     * before the application ran: the backend address its requests go to.
     */
    public static void init(Context context) {
        // Initialisation runs only while no backend address is set, so calling init again after
        // that does nothing.
        if (app.common.AppEnvironment.current.baseUrl == null) {
            // The application context is passed so the environment does not hold on to the caller,
            // which may be a receiver or a widget context.
            app.common.AppEnvironment.init(context.getApplicationContext());
        }
    }

    /** The name InstanceRegistrationTask uses for [init]. */
    public static void initialize(Context context) {
        init(context);
    }

    /** Tells the backup manager that the backed-up preferences changed. */
    public static void performBackup(Context context) {
        // dataChanged only schedules a backup; the copy happens later, when the backup manager
        // decides to run it.
        new BackupManager(context).dataChanged();
    }

    /** After a saved card was replaced: the backed-up state changed (the name the saved-cards controller uses). */
    public static void refresh(Context context) {
        performBackup(context);
    }

    /** The app id (this installation's instance name) shown to customer service, "" before registration. */
    public static String getAppId(Context context) {
        // Reads a different store (InstancePreferences) from the instance id that getOwnInstanceId
        // reads.
        return preferences.InstancePreferences.getInstanceName(context);
    }

    /** Whether this app's instance has a password (isPasswordSet). */
    public static boolean hasPassword(Context context) {
        return isPasswordSet(context);
    }

    /**
     * The "don't show again" of the add-phone-number card (the restore summary's): the card's
     * dismissal is kept (settings.PhoneNumberSettings) so it is not offered again.
     */
    public void onNotificationClosed(Context context) {
        // Unlike its neighbours this is an instance method, so callers need a BackupSupport object
        // even though kind and flags are not used.
        settings.PhoneNumberSettings.setPromptDismissed(context, true);
    }

    /** This installation as customer service knows it: its app id ("" before registration). */
    public static String describe(Context context) {
        return getAppId(context);
    }

    /** Whether the sticky ticket notification is on (the settings switch; off until turned on). */
    public static boolean isEnabled(Context context) {
        // Reads the user settings file of the shared defaultSettings holder, not the backup file;
        // an absent key gives false.
        return PreferencesHolder.defaultSettings.getSettingsFor(context).getBoolean("TicketNotificationSettings.StickyTicketNotification", false);
    }
}
