/*
 * Lets a subclass adjust every socket a wrapped SocketFactory makes. Each createSocket overload
 * passes its arguments straight to delegate, fails with a NullPointerException if the delegate
 * returns null, runs configureSocket on the result and hands back that same socket. The overloads
 * are final, so a subclass supplies only configureSocket and no creation path skips it.
 */
package app.network;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;

import javax.net.SocketFactory;


public abstract class DelegatingSocketFactory extends SocketFactory {

    public final SocketFactory delegate;

    public DelegatingSocketFactory(SocketFactory delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Socket createSocket() throws IOException {
        Socket socket = delegate.createSocket();
        Intrinsics.checkNotNull(socket);
        configureSocket(socket);
        return socket;
    }

    @Override
    public final Socket createSocket(String host, int port) throws IOException {
        Intrinsics.checkNotNullParameter(host, "host");
        Socket socket = delegate.createSocket(host, port);
        Intrinsics.checkNotNull(socket);
        configureSocket(socket);
        return socket;
    }

    @Override
    public final Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(localHost, "localAddress");
        Socket socket = delegate.createSocket(host, port, localHost, localPort);
        Intrinsics.checkNotNull(socket);
        configureSocket(socket);
        return socket;
    }

    @Override
    public final Socket createSocket(InetAddress address, int port) throws IOException {
        // A null address is reported as "host", matching the string-host overloads, and a null
        // local address as "localAddress".
        Intrinsics.checkNotNullParameter(address, "host");
        Socket socket = delegate.createSocket(address, port);
        Intrinsics.checkNotNull(socket);
        configureSocket(socket);
        return socket;
    }

    @Override
    public final Socket createSocket(InetAddress address, int port, InetAddress localHost, int localPort)
            throws IOException {
        Intrinsics.checkNotNullParameter(address, "host");
        Intrinsics.checkNotNullParameter(localHost, "localAddress");
        Socket socket = delegate.createSocket(address, port, localHost, localPort);
        Intrinsics.checkNotNull(socket);
        configureSocket(socket);
        return socket;
    }

    /**
     * Called once per created socket, right after the delegate returns it; the returned Socket is
     * ignored by the callers, and a SocketException thrown here reaches the createSocket caller
     * instead of a socket.
     */
    public abstract Socket configureSocket(Socket socket) throws SocketException;
}
