/*
 * Edit block that stores the given title under the upgradeRequestKeyPrefix key ("rv"), replacing
 * whatever was there, including the empty string UpgradeTitleClearer leaves.
 */
package app.upgrade;

import kotlin.ResultKt;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class UpgradeTitleWriter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String title;
    public Object prefs;
    public final UpgradeNoteDataStore noteStore;

    /** The edit block before it runs (Kotlin callers hand it to DataStore edit). */
    public UpgradeTitleWriter(UpgradeNoteDataStore upgradeNoteDataStore, String str) {
        // Instance without a continuation; create makes the instance that runs inside DataStore
        // edit.
        this(upgradeNoteDataStore, str, null);
    }

    public UpgradeTitleWriter(UpgradeNoteDataStore upgradeNoteDataStore, String str, Continuation continuation) {
        // Arity 2 matches the preferences receiver plus the continuation.
        super(2, continuation);
        this.noteStore = upgradeNoteDataStore;
        this.title = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a copy with the same store and title, bound to the edit's continuation and
        // preferences.
        UpgradeTitleWriter upgradeTitleWriter = new UpgradeTitleWriter(this.noteStore, this.title, continuation);
        upgradeTitleWriter.prefs = obj;
        return upgradeTitleWriter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UpgradeTitleWriter) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure result; nothing suspends, so the title is written and Unit returned
        // in one call.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.prefs).set(this.noteStore.upgradeRequestKeyPrefix, this.title);
        return Unit.INSTANCE;
    }
}
