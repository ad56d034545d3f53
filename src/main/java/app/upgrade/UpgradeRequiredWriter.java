/*
 * Edit block behind UpgradeNoteDataStore.setUpgradeRequired. It marks the current app version as
 * requiring an upgrade and stores the title and message from the given UpgradeState, all under
 * keys suffixed with the version code. UpgradeRequestResetter clears the same three keys when
 * given that version code.
 */
package app.upgrade;

import kotlin.ResultKt;

import android.content.Context;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;
import app.state.UpgradeState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class UpgradeRequiredWriter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final UpgradeState state;
    public Object prefs;
    public final UpgradeNoteDataStore noteStore;

    /**
     * Only a four-argument constructor exists; setUpgradeRequired passes a null continuation, and
     * DataStore edit later gets the running copy through create.
     */
    public UpgradeRequiredWriter(UpgradeNoteDataStore upgradeNoteDataStore, Context context, UpgradeState upgradeState, Continuation continuation) {
        super(2, continuation);
        this.noteStore = upgradeNoteDataStore;
        this.context = context;
        this.state = upgradeState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets its own instance with the same store, context and state, holding the
        // edit's preferences.
        UpgradeRequiredWriter upgradeRequiredWriter = new UpgradeRequiredWriter(this.noteStore, this.context, this.state, continuation);
        upgradeRequiredWriter.prefs = obj;
        return upgradeRequiredWriter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UpgradeRequiredWriter) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences2 = (MutablePreferences) this.prefs;
        UpgradeNoteDataStore upgradeNoteDataStore = this.noteStore;
        Context context = this.context;
        // With version code 42 this key is "upgradeReq42"; each of the three keys calls
        // keyWithVersion with the same context, so they share one suffix.
        Preferences.Key requiredKey = PreferencesKeys.booleanKey(UpgradeNoteDataStore.keyWithVersion(upgradeNoteDataStore, context, "upgradeReq"));
        Boolean required = Boolean.TRUE;
        mutablePreferences2.setUnchecked$datastore_preferences_core(requiredKey, required);
        Preferences.Key titleKey = PreferencesKeys.stringKey(UpgradeNoteDataStore.keyWithVersion(upgradeNoteDataStore, context, "upgradeReq.title"));
        UpgradeState upgradeState = this.state;
        // Title and message are converted with toString before storing, since the keys hold
        // strings.
        mutablePreferences2.setUnchecked$datastore_preferences_core(titleKey, upgradeState.textAndMessage.getTitle().toString());
        mutablePreferences2.setUnchecked$datastore_preferences_core(PreferencesKeys.stringKey(UpgradeNoteDataStore.keyWithVersion(upgradeNoteDataStore, context, "upgradeReq.message")), upgradeState.textAndMessage.getMessage().toString());
        return Unit.INSTANCE;
    }
}
