package app.upgrade;


import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Preference store for app status flags, migration markers and the user message; key names all
 * share the AppStatusPref prefix.
 */
public final class AppStatusStore extends PreferenceStoreBase {
    public final DataStore dataStore;
    /** The same store, under the name the Kotlin edit callers use. */
    public final DataStore<Preferences> preferencesStore2;
    public final String tag;
    public final Preferences.Key<Boolean> updateNeededKey;
    public final Preferences.Key<Boolean> v2MigrateNeededKey;
    public final Preferences.Key<Boolean> sapiMigrate1DbNeededKey;
    public final Preferences.Key<Boolean> sapiMigrate1DbDoneKey;
    public final Preferences.Key<Boolean> sapiMigrate2ApitaNeededKey;
    public final Preferences.Key<java.util.Set<String>> sapiMigrate3TicketsKey;
    public final Preferences.Key<String> userMessageExpiryKey;
    public final Preferences.Key<String> userMessageTitleKey;
    public final Preferences.Key<String> userMessageBodyKey;

    public AppStatusStore(DataStore preferenceDataStore) {
        super(preferenceDataStore);
        this.dataStore = preferenceDataStore;
        this.preferencesStore2 = preferenceDataStore;
        // Class name is used as the log tag by the edit blocks.
        this.tag = AppStatusStore.class.getName();
        this.updateNeededKey = PreferencesKeys.booleanKey("AppStatusPref.updateNeeded");
        this.v2MigrateNeededKey = PreferencesKeys.booleanKey("AppStatusPref.v2MigrateNeeded");
        this.sapiMigrate1DbNeededKey = PreferencesKeys.booleanKey("AppStatusPref.sapiMigrate1DbNeeded");
        this.sapiMigrate1DbDoneKey = PreferencesKeys.booleanKey("AppStatusPref.sapiMigrate1DbDone");
        this.sapiMigrate2ApitaNeededKey = PreferencesKeys.booleanKey("AppStatusPref.sapiMigrate2ApitaNeeded");
        // Built directly instead of via a typed helper; it holds the string set written by
        // SapiMigrate3Writer.
        this.sapiMigrate3TicketsKey = new Preferences.Key("AppStatusPref.sapiMigrate3Tickets");
        this.userMessageExpiryKey = PreferencesKeys.stringKey("AppStatusPref.userMessage.expiry");
        this.userMessageTitleKey = PreferencesKeys.stringKey("AppStatusPref.userMessage.title");
        this.userMessageBodyKey = PreferencesKeys.stringKey("AppStatusPref.userMessage.body");
    }

    public final boolean isMigrationNeeded() {
        // Blocks the calling thread until the read finishes, so it must not run where blocking is
        // forbidden.
        return ((Boolean) edit(new PreferenceFlagReader(this, 2))).booleanValue();
    }

    public final boolean isUpdateNeeded() {
        // Also blocks the caller via runBlocking.
        return ((Boolean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new AppStatusCheckJob(this, null))).booleanValue();
    }

    /**
     * An app status is in force: the backend asked for an update (updateNeeded), and requests wait
     * on a status refresh until it is lifted.
     */
    public final boolean isActive() {
        return isUpdateNeeded();
    }

    /** Reader 0: the database migration to the new backend is done (sapiMigrate1DbDone). */
    public final boolean readIsSapiApp() {
        return ((Boolean) edit(new PreferenceFlagReader(this, 0))).booleanValue();
    }

    /** The launcher's name for isMigrationNeeded (sapiMigrate2ApitaNeeded). */
    public final boolean readSapiMigrationNeeded() {
        return isMigrationNeeded();
    }

    /** Reader 3: the ticket ids written by SapiMigrate3Writer, empty when none. */
    public final java.util.Set<String> readMigratedTickets() {
        return (java.util.Set<String>) edit(new PreferenceFlagReader(this, 3));
    }

    /** Reads through [reader] (PreferenceFlagReader kind 3: the migrated ticket ids). */
    public final Object read(PreferenceFlagReader reader) {
        return edit(reader);
    }
}
