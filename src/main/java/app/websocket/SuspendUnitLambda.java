package app.websocket;

import app.lambda2.CoroutineSuspendLambda;
import functions.Callback;
import results.Intrinsics;
import units.Unit;
import continuations.Continuation2;
import intrinsics.CoroutineSingletons;

/**
 * A suspend callback whose body only rethrows a failed result; HeartbeatConfig uses it as its
 * default heartbeat action.
 */
public final class SuspendUnitLambda extends CoroutineSuspendLambda implements Callback {
    /**
     * Each call runs a fresh instance with Unit and always returns null.
     */
    @Override
    public final Object invoke(Object obj) {
        ((SuspendUnitLambda) create((Continuation2) obj)).invokeSuspend(Unit.INSTANCE);
        return null;
    }

    @Override
    public final Continuation2 create(Continuation2 continuation) {
        return new SuspendUnitLambda(1, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons Coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        Intrinsics.throwOnFailure(obj);
        return null;
    }

    public SuspendUnitLambda(int i, Continuation2 continuation) {
        super(i, continuation);
    }
}
