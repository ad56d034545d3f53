/*
 * Turns a socket close into coroutine signals: the deferred is completed with Unit first, then the
 * channel is closed with an ApolloWebSocketClosedException carrying the close code and reason.
 */
package app.websocket;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.channels.Channel;
import com.apollographql.apollo3.exception.ApolloWebSocketClosedException;
import okhttp3.WebSocket;
import kotlin.Unit;

public final class WebSocketClosedHandler {
    public final CompletableDeferred listener;
    public final Channel client;

    public WebSocketClosedHandler(CompletableDeferred channelImpl, Channel client2) {
        this.listener = channelImpl;
        this.client = client2;
    }

    public final void onClosed(WebSocket webSocket, int i, String str) {
        Unit unit = Unit.INSTANCE;
        this.listener.complete(unit);
        this.client.close(new ApolloWebSocketClosedException(i, str, null));
    }
}
