/*
 * Wraps a single FavoriteActions.cleanupTopic call on one topic and a set of topics as a
 * two-argument coroutine body.
 */
package app.login;

import android.content.Context;

import java.util.Set;

import app.payment2.FavoriteActions;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class FavoritesCleanupContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String topic;
    public final Set topics;

    /** A body to launch (PickLocationFragment's suggestion search); create() makes the running copy. */
    public FavoritesCleanupContinuation(String str, Set set) {
        this(str, set, null);
    }

    public FavoritesCleanupContinuation(String str, Set set, Continuation continuation) {
        super(2, continuation);
        this.topic = str;
        this.topics = set;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The first argument is dropped, so the copy carries only the topic and the set.
        return new FavoritesCleanupContinuation(this.topic, this.topics, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The context is cast and passed to create but never used by the body.
        return ((FavoritesCleanupContinuation) create((Context) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String str = this.topic;
        // The result of cleanupTopic is returned unchanged as the coroutine's result.
        return FavoriteActions.cleanupTopic(this.topics, str);
    }
}
