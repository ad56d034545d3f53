/*
 * Continuation for the static SessionManager.close: on resumption it stores the value in result,
 * sets the sign bit of label and passes owner and itself back to close; current and pending are
 * fields close can fill.
 */
package app.websocket;

import app.lambda2.LambdaContinuation;
import continuations.Continuation2;

public final class SessionCloseContinuation extends LambdaContinuation {
    public SessionManager current;
    public SessionManager pending;
    public Object result;
    public int label;
    public final SessionManager owner;

    public SessionCloseContinuation(SessionManager sessionManager, Continuation2 continuation) {
        super(continuation);
        owner = sessionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= 0x80000000;
        return SessionManager.close(owner, this);
    }
}
