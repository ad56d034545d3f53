/*
 * Edit block that sets sapiMigrate2ApitaNeeded, the flag readSapiMigrationNeeded is documented to
 * report, to the given value, logging the value first under the store's tag.
 */
package app.upgrade;

import kotlin.ResultKt;

import androidx.datastore.preferences.core.MutablePreferences;
import app.service.Logger2;
import app.util.AppGlobals;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SapiMigrate2Writer extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean enabled;
    public Object prefs;
    public final AppStatusStore appStatusStore;

    /** The edit block before it runs (Kotlin callers hand it to DataStore edit). */
    public SapiMigrate2Writer(AppStatusStore appStatusStore, boolean z) {
        // Instance with no continuation; DataStore edit invokes it, and create builds the instance
        // that runs.
        this(appStatusStore, z, null);
    }

    public SapiMigrate2Writer(AppStatusStore appStatusStore, boolean z, Continuation continuation) {
        super(2, continuation);
        this.appStatusStore = appStatusStore;
        this.enabled = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a fresh instance holding the same store and flag, with the edit's
        // preferences stored for invokeSuspend.
        SapiMigrate2Writer sapiMigrate2Writer = new SapiMigrate2Writer(this.appStatusStore, this.enabled, continuation);
        sapiMigrate2Writer.prefs = obj;
        return sapiMigrate2Writer;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SapiMigrate2Writer) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in on resumption; nothing here suspends, so the write
        // completes in this one call and returns Unit.
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.prefs;
        Logger2 logger2 = AppGlobals.LOGGER;
        String tag = this.appStatusStore.tag;
        boolean z = this.enabled;
        // Logged before the write, so the log line appears even if setting the value throws.
        Logger2.log(tag, "Writing sapiMigrate2ApitaNeeded " + z, true);
        mutablePreferences.set(this.appStatusStore.sapiMigrate2ApitaNeededKey, Boolean.valueOf(z));
        return Unit.INSTANCE;
    }
}
