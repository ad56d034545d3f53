package app.websocket;

import app.lambda2.CoroutineSuspendLambda;
import functions.Callback;
import results.Intrinsics;
import units.Unit;
import continuations.Continuation2;
import intrinsics.CoroutineSingletons;

/**
 * A suspend callback that completes with the text given at construction, once any failed input
 * result has been rethrown.
 */
public final class TextSuspendLambda extends CoroutineSuspendLambda implements Callback {
    public final String text;

    public TextSuspendLambda(String str, Continuation2 continuation) {
        super(1, continuation);
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each call builds a new instance through create instead of running this one.
        return ((TextSuspendLambda) create((Continuation2) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Continuation2 continuation) {
        // The text is carried over, so every instance made from this one returns the same string.
        return new TextSuspendLambda(this.text, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons Coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        Intrinsics.throwOnFailure(obj);
        return this.text;
    }
}
