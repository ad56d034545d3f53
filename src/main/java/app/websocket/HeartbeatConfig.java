package app.websocket;

import app.cards.StringFormatter;
import continuations.Continuation2;
import functions.Callback;

public final class HeartbeatConfig {
    public final long timeoutMillis;
    public final Callback heartbeatAction;
    public final int frameType;

    /**
     * Defaults are a 10000 ms timeout, the SuspendUnitLambda action and frame type 1. The frame
     * type is passed through validate before it is stored.
     */
    public HeartbeatConfig() {
        Callback suspendLambda = new SuspendUnitLambda(1, (Continuation2) null);
        long j = 10000;
        StringFormatter.validate(1, "frameType");
        this.timeoutMillis = j;
        this.heartbeatAction = suspendLambda;
        this.frameType = 1;
    }
}
