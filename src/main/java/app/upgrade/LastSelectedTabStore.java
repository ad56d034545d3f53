/*
 * Persists the name of the most recently selected tab in a preferences DataStore. The write runs
 * an edit with LastSelectedTabWriter, which puts the string under the shared lastSelectedTabKey.
 */
package app.upgrade;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

public final class LastSelectedTabStore extends PreferenceStoreBase {
    /**
     * Static so LastSelectedTabWriter can reach the key without a store instance; the name
     * "lastSelectedTab" is what is kept in the preferences, so renaming it loses earlier values.
     */
    public static final Preferences.Key<String> lastSelectedTabKey = PreferencesKeys.stringKey("lastSelectedTab");
    public final DataStore dataStore;

    public LastSelectedTabStore(DataStore preferenceDataStore) {
        super(preferenceDataStore);
        this.dataStore = preferenceDataStore;
    }

    /** Stores the name of the last selected tab (LastSelectedTabWriter); blocks until it is written. */
    public final Object writeLastSelectedTab(String lastSelectedTab) {
        return BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (kotlin.jvm.functions.Function2<Object, Object, Object>) (scope, continuation) -> androidx.datastore.preferences.core.PreferencesKt.edit(
                        dataStore, new LastSelectedTabWriter(lastSelectedTab, null), (kotlin.coroutines.Continuation) continuation));
    }
}
