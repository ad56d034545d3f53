/*
 * Socket factory that tags each socket it configures for Android traffic accounting before handing
 * it back, so the socket's traffic is counted under a fixed tag.
 */
package traffic;

import android.net.TrafficStats;
import app.network.DelegatingSocketFactory;
import java.net.Socket;
import java.net.SocketException;
import javax.net.SocketFactory;

public final class TaggingSocketFactory extends DelegatingSocketFactory {
    @Override
    public final Socket configureSocket(Socket s) throws SocketException {
        // The thread tag is set first because tagSocket applies the calling thread's current tag;
        // the tag stays set on the thread afterwards.
        TrafficStats.setThreadStatsTag(1337);
        TrafficStats.tagSocket(s);
        return s;
    }

    public TaggingSocketFactory(final SocketFactory base) {
        super(base);
    }
}
