/*
 * Continuation for WebSocketHandshake.handshake: each resumption saves the value in result, sets
 * label's sign bit and calls handshake again with null for its first two arguments and this object
 * as the continuation; webSocket and client are fields that method can fill.
 */
package app.websocket;

import app.lambda2.LambdaContinuation;
import sockets.WebSocket;
import client.Client;
import continuations.Continuation2;

public final class HandshakeContinuation extends LambdaContinuation {
    public WebSocket webSocket;
    public Client client;
    public int label;
    public Object result;
    public final WebSocketHandshake owner;

    public HandshakeContinuation(WebSocketHandshake webSocketHandshake, Continuation2 continuation) {
        super(continuation);
        owner = webSocketHandshake;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= 0x80000000;
        return owner.handshake(null, null, this);
    }
}
