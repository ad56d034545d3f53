/*
 * Continuation for ResultTransform.transform: a resumption records the value in result, sets the
 * sign bit of label and re-enters transform with a null first argument and itself.
 */
package app.websocket;

import app.lambda2.LambdaContinuation;
import transform.ResultTransform;
import continuations.Continuation2;

public final class ValueContinuation extends LambdaContinuation {
    public Object result;
    public int label;
    public final ResultTransform owner;

    public ValueContinuation(ResultTransform resultTransform, Continuation2 continuation) {
        super(continuation);
        owner = resultTransform;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= 0x80000000;
        return owner.transform(null, this);
    }
}
