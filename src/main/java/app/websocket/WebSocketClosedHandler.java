package app.websocket;

import channels.ChannelBase;
import channels.ChannelImpl;
import com.apollographql.apollo3.exception.ApolloWebSocketClosedException;
import sockets.WebSocket;
import client.Client;
import units.Unit;

public final class WebSocketClosedHandler {
    public final ChannelBase listener;
    public final Client client;

    public WebSocketClosedHandler(ChannelImpl channelImpl, Client client2) {
        this.listener = channelImpl;
        this.client = client2;
    }

    /**
     * The listener channel is signalled first, then the client gets an error carrying the code and
     * reason, for example "WebSocket Closed code='1000' reason='done'".
     */
    public final void onClosed(WebSocket webSocket, int i, String str) {
        Unit unit = Unit.INSTANCE;
        ((ChannelImpl) this.listener).send(unit);
        this.client.reportError(new ApolloWebSocketClosedException("WebSocket Closed code='" + i + "' reason='" + str + "'", null));
    }
}
