package app.websocket;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class HeartbeatConfig {
    public final long timeoutMillis;
    public final Function1 heartbeatAction;
    public final int frameType;

    /**
     * Defaults are a 10000 ms timeout, the SuspendUnitLambda action and frame type 1. The frame
     * type is passed through a parameter null check before it is stored.
     */
    public HeartbeatConfig() {
        Function1 suspendLambda = new SuspendUnitLambda(1, (Continuation) null);
        long j = 10000;
        Intrinsics.checkNotNullParameter(1, "frameType");
        this.timeoutMillis = j;
        this.heartbeatAction = suspendLambda;
        this.frameType = 1;
    }
}
