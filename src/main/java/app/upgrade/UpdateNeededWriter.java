/*
 * Edit block that writes the given value to updateNeeded, the flag AppStatusStore's isActive
 * comment ties to a backend-requested update. Unlike the migration writers, it writes without
 * logging.
 */
package app.upgrade;

import kotlin.ResultKt;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class UpdateNeededWriter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean enabled;
    public Object prefs;
    public final AppStatusStore appStatusStore;

    /** The edit block before it runs (Kotlin callers hand it to DataStore edit). */
    public UpdateNeededWriter(AppStatusStore appStatusStore, boolean z) {
        // No continuation yet: this instance is what gets passed to DataStore edit, and create
        // builds the one that runs.
        this(appStatusStore, z, null);
    }

    public UpdateNeededWriter(AppStatusStore appStatusStore, boolean z, Continuation continuation) {
        super(2, continuation);
        this.appStatusStore = appStatusStore;
        this.enabled = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies the store and value into a fresh instance for this edit and keeps its preferences
        // for invokeSuspend.
        UpdateNeededWriter updateNeededWriter = new UpdateNeededWriter(this.appStatusStore, this.enabled, continuation);
        updateNeededWriter.prefs = obj;
        return updateNeededWriter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateNeededWriter) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed on resumption; the single write never suspends.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.prefs).set(this.appStatusStore.updateNeededKey, Boolean.valueOf(this.enabled));
        return Unit.INSTANCE;
    }
}
