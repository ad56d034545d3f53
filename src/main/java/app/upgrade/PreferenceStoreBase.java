/*
 * Common base for the preference stores: it holds the DataStore and runs a FetchAndTransformJob
 * over it with a caller-supplied callback, returning the job's result untyped for subclasses to
 * cast.
 */
package app.upgrade;


import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import kotlin.text.StringsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;

public abstract class PreferenceStoreBase {
    public final DataStore<Preferences> preferencesStore;

    public PreferenceStoreBase(DataStore preferenceDataStore) {
        this.preferencesStore = preferenceDataStore;
    }

    /**
     * Null and whitespace-only strings become null, e.g. "  " gives null while " a " is returned
     * unchanged.
     */
    public static String nullIfBlank(String str) {
        return (str == null || StringsKt.isBlank(str)) ? null : str;
    }

    public final Object edit(Function1 callback) {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new FetchAndTransformJob(this, callback, null));
    }
}
