/*
 * Edit block that writes the given value to AppStatusStore's v2MigrateNeeded flag, without
 * logging, in the same shape as the other flag writers.
 */
package app.upgrade;

import kotlin.ResultKt;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class V2MigrateWriter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean enabled;
    public Object prefs;
    public final AppStatusStore appStatusStore;

    /** The edit block before it runs (Kotlin callers hand it to DataStore edit). */
    public V2MigrateWriter(AppStatusStore appStatusStore, boolean z) {
        // Instance with no continuation, for handing to DataStore edit; create builds the running
        // copy.
        this(appStatusStore, z, null);
    }

    public V2MigrateWriter(AppStatusStore appStatusStore, boolean z, Continuation continuation) {
        // Arity 2: preferences receiver plus continuation.
        super(2, continuation);
        this.appStatusStore = appStatusStore;
        this.enabled = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a copy with the same store and value, holding the edit's preferences.
        V2MigrateWriter v2MigrateWriter = new V2MigrateWriter(this.appStatusStore, this.enabled, continuation);
        v2MigrateWriter.prefs = obj;
        return v2MigrateWriter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((V2MigrateWriter) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed on resumption; the one write never suspends, so Unit returns
        // at once.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.prefs).set(this.appStatusStore.v2MigrateNeededKey, Boolean.valueOf(this.enabled));
        return Unit.INSTANCE;
    }
}
