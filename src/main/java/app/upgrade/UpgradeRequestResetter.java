/*
 * Edit block that clears the upgrade note for one version code. It writes false to "upgradeReq"
 * plus the index, and empty strings to the matching title and message keys. These are the same
 * names UpgradeRequiredWriter builds with UpgradeNoteDataStore.keyWithVersion.
 */
package app.upgrade;

import kotlin.ResultKt;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class UpgradeRequestResetter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int index;
    public Object prefs;

    /** The edit block before it runs (Kotlin callers hand it to DataStore edit). */
    public UpgradeRequestResetter(int i) {
        // Instance without a continuation, for passing to DataStore edit.
        this(i, null);
    }

    public UpgradeRequestResetter(int i, Continuation continuation) {
        super(2, continuation);
        this.index = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A fresh copy per run carries the index and keeps the edit's preferences.
        UpgradeRequestResetter upgradeRequestResetter = new UpgradeRequestResetter(this.index, continuation);
        upgradeRequestResetter.prefs = obj;
        return upgradeRequestResetter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UpgradeRequestResetter) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.prefs;
        int i = this.index;
        // Example: index 42 gives "upgradeReq42", "upgradeReq.title42" and "upgradeReq.message42",
        // clearing what UpgradeRequiredWriter wrote for version code 42.
        Preferences.Key preferenceKeyBooleanKey = PreferencesKeys.booleanKey("upgradeReq" + i);
        Boolean boolValueOf = Boolean.FALSE;
        // Values are overwritten rather than removed, so the keys remain present, holding false
        // and empty strings.
        mutablePreferences.setUnchecked$datastore_preferences_core(preferenceKeyBooleanKey, boolValueOf);
        mutablePreferences.setUnchecked$datastore_preferences_core(PreferencesKeys.stringKey("upgradeReq.title" + i), "");
        mutablePreferences.setUnchecked$datastore_preferences_core(PreferencesKeys.stringKey("upgradeReq.message" + i), "");
        return Unit.INSTANCE;
    }
}
