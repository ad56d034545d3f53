/*
 * Continuation for SessionManager.connect: on resumption it stores the value in result, sets the
 * sign bit of label and calls connect on owner with itself; current and pending are fields connect
 * can fill.
 */
package app.websocket;

import app.lambda2.LambdaContinuation;
import continuations.Continuation2;

public final class SessionConnectContinuation extends LambdaContinuation {
    public SessionManager current;
    public SessionManager pending;
    public Object result;
    public int label;
    public final SessionManager owner;

    public SessionConnectContinuation(SessionManager sessionManager, Continuation2 continuation) {
        super(continuation);
        owner = sessionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= 0x80000000;
        return owner.connect(this);
    }
}
