/*
 * Edit block that overwrites the upgradeRequestKeyPrefix key ("rv") with an empty string, the
 * counterpart of UpgradeTitleWriter. The key stays present, holding "", rather than being removed.
 */
package app.upgrade;

import kotlin.ResultKt;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class UpgradeTitleClearer extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object prefs;
    public final UpgradeNoteDataStore noteStore;

    /** The edit block before it runs (Kotlin callers hand it to DataStore edit). */
    public UpgradeTitleClearer(UpgradeNoteDataStore upgradeNoteDataStore) {
        // Instance with no continuation, for handing to DataStore edit.
        this(upgradeNoteDataStore, null);
    }

    public UpgradeTitleClearer(UpgradeNoteDataStore upgradeNoteDataStore, Continuation continuation) {
        // Arity 2: preferences receiver plus continuation.
        super(2, continuation);
        this.noteStore = upgradeNoteDataStore;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Fresh copy per run, keeping the store and the edit's preferences.
        UpgradeTitleClearer upgradeTitleClearer = new UpgradeTitleClearer(this.noteStore, continuation);
        upgradeTitleClearer.prefs = obj;
        return upgradeTitleClearer;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UpgradeTitleClearer) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed on resumption; the write itself never suspends, so Unit is
        // returned at once.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.prefs).set(this.noteStore.upgradeRequestKeyPrefix, "");
        return Unit.INSTANCE;
    }
}
