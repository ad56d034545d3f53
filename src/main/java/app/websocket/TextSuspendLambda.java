/*
 * A one-argument suspend lambda that completes at once with the text it was built with, rethrowing
 * first if it is resumed with a failed result.
 */
package app.websocket;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class TextSuspendLambda extends SuspendLambda implements Function1<Object, Object> {
    public final String text;

    public TextSuspendLambda(String str, Continuation continuation) {
        super(1, continuation);
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj) {
        // A fresh instance sharing the same text is made for each call, bound to the given
        // continuation, and its result is returned directly.
        return ((TextSuspendLambda) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new TextSuspendLambda(this.text, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons Coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return this.text;
    }
}
