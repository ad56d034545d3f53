/*
 * Edit block that stores a user message for AppStatusStore, all in one edit after a debug log. The
 * timestamp, formatted by DateStrings, goes under the expiry key, and the TextAndMessage title and
 * message go under the title and body keys. UserMessageClearer empties the same three keys.
 */
package app.upgrade;

import kotlin.ResultKt;

import androidx.datastore.preferences.core.MutablePreferences;
import app.service.Logger2;
import app.ticket2.TextAndMessage;
import app.util.AppGlobals;
import app.util.DateStrings;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class UserMessageWriter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TextAndMessage info;
    public final long timestamp;
    public Object prefs;
    public final AppStatusStore appStatusStore;

    /**
     * No shorter constructor; callers pass the continuation, and create builds the instance that
     * runs in DataStore edit.
     */
    public UserMessageWriter(AppStatusStore appStatusStore, long j, TextAndMessage textAndMessage, Continuation continuation) {
        super(2, continuation);
        this.appStatusStore = appStatusStore;
        this.timestamp = j;
        this.info = textAndMessage;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies the store, timestamp and message into a fresh instance holding the edit's
        // preferences.
        UserMessageWriter userMessageWriter = new UserMessageWriter(this.appStatusStore, this.timestamp, this.info, continuation);
        userMessageWriter.prefs = obj;
        return userMessageWriter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UserMessageWriter) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure result; nothing here suspends.
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences2 = (MutablePreferences) this.prefs;
        Logger2 logger2 = AppGlobals.LOGGER;
        String tag = this.appStatusStore.tag;
        long j = this.timestamp;
        TextAndMessage textAndMessage = this.info;
        // The log shows the raw timestamp number, while the stored expiry is the formatted string.
        Logger2.debug(tag, "Writing userMessage " + j + " " + textAndMessage);
        String strFormat = DateStrings.format(this.timestamp);
        mutablePreferences2.set(this.appStatusStore.userMessageExpiryKey, strFormat);
        // Title and body are converted with toString, since the keys hold strings.
        String string = this.info.getTitle().toString();
        mutablePreferences2.set(this.appStatusStore.userMessageTitleKey, string);
        String string2 = this.info.getMessage().toString();
        mutablePreferences2.set(this.appStatusStore.userMessageBodyKey, string2);
        return Unit.INSTANCE;
    }
}
