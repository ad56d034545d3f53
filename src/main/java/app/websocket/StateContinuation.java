/*
 * Continuation for CollectorLambda.collect: each resumption records the value in result, sets
 * label's sign bit and calls collect again with a null first argument and this continuation.
 */
package app.websocket;

import collector.CollectorLambda;
import app.lambda2.LambdaContinuation;
import continuations.Continuation2;

public final class StateContinuation extends LambdaContinuation {
    public Object result;
    public int label;
    public final CollectorLambda owner;

    public StateContinuation(CollectorLambda collectorLambda, Continuation2 continuation) {
        super(continuation);
        owner = collectorLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= 0x80000000;
        return owner.collect(null, this);
    }
}
