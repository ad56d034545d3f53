/*
 * Continuation for ActionPanel.collectEntries: on resumption it stores the value in result, sets
 * the sign bit of label while keeping its lower bits, and calls collectEntries again with itself.
 * source and entries are fields that method can fill.
 */
package app.websocket;

import app.lambda2.LambdaContinuation;
import java.util.LinkedHashMap;
import continuations.Continuation2;

public final class EntryCacheContinuation extends LambdaContinuation {
    public ActionPanel source;
    public LinkedHashMap entries;
    public Object result;
    public int label;
    public final ActionPanel owner;

    public EntryCacheContinuation(ActionPanel actionPanel, Continuation2 continuation) {
        super(continuation);
        owner = actionPanel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= 0x80000000;
        return owner.collectEntries(this);
    }
}
