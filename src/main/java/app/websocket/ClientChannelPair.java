/*
 * Pairs a Client with a Channel, both fixed at construction and not checked for null.
 */
package app.websocket;

import coroutines.Channel;
import client.Client;

public final class ClientChannelPair {
    public final Client client;
    public final Channel channel;

    public ClientChannelPair(Client client2, Channel channel2) {
        this.client = client2;
        this.channel = channel2;
    }
}
