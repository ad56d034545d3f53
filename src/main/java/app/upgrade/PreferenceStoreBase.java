package app.upgrade;

import kotlinx.coroutines.BuildersKt;

import androidx.datastore.core.DataStore;
import app.text.StringUtils;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;

/**
 * Base for the preference stores; edit() runs the callback against the data store, blocking the
 * caller.
 */
public abstract class PreferenceStoreBase {
    public final DataStore preferencesStore;

    public PreferenceStoreBase(DataStore preferenceDataStore) {
        this.preferencesStore = preferenceDataStore;
    }

    public static String nullIfBlank(String str) {
        // Whitespace-only strings count as absent, same as null.
        return (str == null || StringUtils.isBlank(str)) ? null : str;
    }

    public final Object edit(Function1 callback) {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new FetchAndTransformJob(this, callback, null));
    }
}
