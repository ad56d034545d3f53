package app.network;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;

import javax.net.SocketFactory;

import ib.b_2;

/**
 * Every create method gets a socket from the delegate and passes it to configureSocket before
 * returning it; callers receive that configured socket.
 */
public abstract class DelegatingSocketFactory extends SocketFactory {

    public final SocketFactory delegate;

    public DelegatingSocketFactory(SocketFactory delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Socket createSocket() throws IOException {
        Socket socket = delegate.createSocket();
        // Fails if the delegate returns null, before configureSocket is reached.
        b_2.H(socket);
        configureSocket(socket);
        return socket;
    }

    @Override
    public final Socket createSocket(String host, int port) throws IOException {
        b_2.K(host, "host");
        Socket socket = delegate.createSocket(host, port);
        b_2.H(socket);
        configureSocket(socket);
        return socket;
    }

    @Override
    public final Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        b_2.K(host, "host");
        b_2.K(localHost, "localAddress");
        Socket socket = delegate.createSocket(host, port, localHost, localPort);
        b_2.H(socket);
        configureSocket(socket);
        return socket;
    }

    @Override
    public final Socket createSocket(InetAddress address, int port) throws IOException {
        b_2.K(address, "host");
        Socket socket = delegate.createSocket(address, port);
        b_2.H(socket);
        configureSocket(socket);
        return socket;
    }

    @Override
    public final Socket createSocket(InetAddress address, int port, InetAddress localHost, int localPort)
            throws IOException {
        b_2.K(address, "host");
        b_2.K(localHost, "localAddress");
        Socket socket = delegate.createSocket(address, port, localHost, localPort);
        b_2.H(socket);
        configureSocket(socket);
        return socket;
    }

    /**
     * Called exactly once for each socket created; subclasses apply options here and may throw
     * SocketException.
     */
    public abstract Socket configureSocket(Socket socket) throws SocketException;
}
