package app.io.stream;

import kotlin.jvm.internal.Intrinsics;

/**
 * Discards written bytes by skipping them from the source. Flush and close do nothing, and there
 * is no timeout.
 */
public final class NullSink implements Sink {

    @Override
    public final void write(Buffer source, long byteCount) {
        Intrinsics.checkNotNullParameter(source, "source");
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
