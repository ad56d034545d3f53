/*
 * A one-argument suspend lambda that does no work: invokeSuspend only rethrows a failed result and
 * otherwise returns null without suspending.
 */
package app.websocket;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendUnitLambda extends SuspendLambda implements Function1<Object, Object> {
    @Override
    public final Object invoke(Object obj) {
        ((SuspendUnitLambda) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
        // Each call builds a fresh instance bound to the given continuation and runs it; that
        // result is discarded, so invoke always returns null.
        return null;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new SuspendUnitLambda(1, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons Coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return null;
    }

    public SuspendUnitLambda(int i, Continuation continuation) {
        super(i, continuation);
    }
}
