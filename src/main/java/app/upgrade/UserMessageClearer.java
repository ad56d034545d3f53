/*
 * Edit block that empties the stored user message: expiry, title and body are all set to "",
 * undoing UserMessageWriter, after a debug log line. The keys are kept with empty values rather
 * than removed.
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

public final class UserMessageClearer extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object prefs;
    public final AppStatusStore appStatusStore;

    /**
     * There is no shorter constructor here; callers pass the continuation directly, and create
     * builds the running copy.
     */
    public UserMessageClearer(AppStatusStore appStatusStore, Continuation continuation) {
        super(2, continuation);
        this.appStatusStore = appStatusStore;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Fresh copy per run carrying the store, with the edit's preferences kept for
        // invokeSuspend.
        UserMessageClearer userMessageClearer = new UserMessageClearer(this.appStatusStore, continuation);
        userMessageClearer.prefs = obj;
        return userMessageClearer;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UserMessageClearer) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed on resumption; the three writes never suspend.
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.prefs;
        Logger2 logger2 = AppGlobals.LOGGER;
        String tag = this.appStatusStore.tag;
        Logger2.debug(tag, "Clearing userMessage");
        // All three are cleared in the same edit, so a reader never sees a title from one message
        // with the expiry of another.
        mutablePreferences.set(this.appStatusStore.userMessageExpiryKey, "");
        mutablePreferences.set(this.appStatusStore.userMessageTitleKey, "");
        mutablePreferences.set(this.appStatusStore.userMessageBodyKey, "");
        return Unit.INSTANCE;
    }
}
