/*
 * Edit block that stores one tab name under LastSelectedTabStore.lastSelectedTabKey. DataStore
 * edit calls invoke with the mutable preferences; create binds them to a fresh copy, and
 * invokeSuspend then writes the value.
 */
package app.upgrade;

import kotlin.ResultKt;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LastSelectedTabWriter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String lastSelectedTab;
    public Object prefs;

    public LastSelectedTabWriter(String str, Continuation continuation) {
        // Arity 2: the mutable preferences receiver plus the continuation.
        super(2, continuation);
        this.lastSelectedTab = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A new instance per run keeps the captured tab name but gives each edit its own
        // preferences object and continuation.
        LastSelectedTabWriter lastSelectedTabWriter = new LastSelectedTabWriter(this.lastSelectedTab, continuation);
        lastSelectedTabWriter.prefs = obj;
        return lastSelectedTabWriter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LastSelectedTabWriter) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure; the write itself never suspends,
        // so Unit is returned directly.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.prefs).set(LastSelectedTabStore.lastSelectedTabKey, this.lastSelectedTab);
        return Unit.INSTANCE;
    }
}
