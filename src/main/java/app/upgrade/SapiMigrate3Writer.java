/*
 * Edit block that stores a set of ticket ids under sapiMigrate3TicketsKey, replacing any set
 * stored before, after logging the set under the store's tag. AppStatusStore.readMigratedTickets
 * is documented to read it back.
 */
package app.upgrade;

import kotlin.ResultKt;

import androidx.datastore.preferences.core.MutablePreferences;
import app.service.Logger2;
import app.util.AppGlobals;
import java.util.Set;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SapiMigrate3Writer extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object prefs;
    public final Set tickets;
    public final AppStatusStore appStatusStore;

    /** The edit block before it runs (Kotlin callers hand it to DataStore edit). */
    public SapiMigrate3Writer(AppStatusStore appStatusStore, Set set) {
        // Instance with no continuation, for handing to DataStore edit; create makes the running
        // copy.
        this(appStatusStore, set, null);
    }

    public SapiMigrate3Writer(AppStatusStore appStatusStore, Set set, Continuation continuation) {
        super(2, continuation);
        this.appStatusStore = appStatusStore;
        this.tickets = set;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets its own instance with the same store and ticket set, plus the edit's
        // preferences.
        SapiMigrate3Writer sapiMigrate3Writer = new SapiMigrate3Writer(this.appStatusStore, this.tickets, continuation);
        sapiMigrate3Writer.prefs = obj;
        return sapiMigrate3Writer;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SapiMigrate3Writer) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure result; the body never suspends and returns Unit once the set is
        // stored.
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.prefs;
        Logger2 logger2 = AppGlobals.LOGGER;
        String tag = this.appStatusStore.tag;
        Set tickets = this.tickets;
        // The whole set is logged through its toString, e.g. [a, b] for two ids.
        Logger2.log(tag, "Writing sapiMigrate3Tickets " + tickets, true);
        mutablePreferences.set(this.appStatusStore.sapiMigrate3TicketsKey, tickets);
        return Unit.INSTANCE;
    }
}
