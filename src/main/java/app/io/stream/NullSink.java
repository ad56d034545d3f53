/*
 * Discards everything written to it by skipping the requested bytes out of the source buffer.
 * flush and close do nothing, and the sink has no timeout.
 */
package app.io.stream;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import okio.Buffer;
import okio.Sink;
import okio.Timeout;

public final class NullSink implements Sink {

    @Override
    public final void write(Buffer source, long byteCount) throws IOException {
        Intrinsics.checkNotNullParameter(source, "source");
        // The bytes are consumed without being copied anywhere.
        source.skip(byteCount);
    }

    @Override
    public final void flush() {}

    @Override
    public final Timeout timeout() {
        return Timeout.NONE;
    }

    @Override
    public final void close() {}
}
