/*
 * Edit block that records the database migration flags: it writes the given value to
 * sapiMigrate1DbNeeded and its negation to sapiMigrate1DbDone, logging each write under the
 * store's tag first.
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

public final class SapiMigrate1Writer extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean enabled;
    public Object prefs;
    public final AppStatusStore appStatusStore;

    /** The edit block before it runs (Kotlin callers hand it to DataStore edit). */
    public SapiMigrate1Writer(AppStatusStore appStatusStore, boolean z) {
        // Null continuation: this is the instance handed over, and create makes the one that
        // actually runs.
        this(appStatusStore, z, null);
    }

    public SapiMigrate1Writer(AppStatusStore appStatusStore, boolean z, Continuation continuation) {
        super(2, continuation);
        this.appStatusStore = appStatusStore;
        this.enabled = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies the store and flag into a fresh instance bound to the edit's continuation, and
        // keeps the preferences for invokeSuspend.
        SapiMigrate1Writer sapiMigrate1Writer = new SapiMigrate1Writer(this.appStatusStore, this.enabled, continuation);
        sapiMigrate1Writer.prefs = obj;
        return sapiMigrate1Writer;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SapiMigrate1Writer) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.prefs;
        Logger2 logger2 = AppGlobals.LOGGER;
        String tag = this.appStatusStore.tag;
        boolean z = this.enabled;
        Logger2.log(tag, "Writing sapiMigrate1DbNeeded " + z, true);
        mutablePreferences.set(this.appStatusStore.sapiMigrate1DbNeededKey, Boolean.valueOf(z));
        String tag2 = this.appStatusStore.tag;
        // Done is always written as the opposite of Needed, so the pair is consistent after this
        // edit: enabled true gives Needed true and Done false, the flag readIsSapiApp is
        // documented to report.
        boolean z2 = !z;
        Logger2.log(tag2, "Writing sapiMigrate1DbDone " + z2, true);
        mutablePreferences.set(this.appStatusStore.sapiMigrate1DbDoneKey, Boolean.valueOf(z2));
        return Unit.INSTANCE;
    }
}
