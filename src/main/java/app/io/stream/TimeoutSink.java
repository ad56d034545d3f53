/*
 * Adapts one of two sinks, chosen by kind. In kind 0, writes, flushes and closes of the delegate
 * Sink each run between enter() and exit() on the target AsyncTimeout. Large writes are cut into
 * chunks, so each chunk gets its own timeout. In kind 1, buffer segments are copied to the target
 * OutputStream one at a time, checking the delegate Timeout before each copy.
 */
package app.io.stream;

import kotlin.jvm.internal.Intrinsics;
import net.RawSink;

import java.io.IOException;
import java.io.OutputStream;

public final class TimeoutSink implements Sink {

    public final Object target;

    public final Object delegate;

    /**
     * Chooses the branch in every method: 0 means the timeout-wrapped Sink, 1 means the
     * OutputStream.
     */
    public final int kind;

    // kind = 0
    public TimeoutSink(RawSink target, TimeoutSink delegate) {
        this.kind = 0;

        this.target = target;
        this.delegate = delegate;
    }

    // kind = 1
    public TimeoutSink(OutputStream target, RawSink delegate) {
        this.kind = 1;
        this.target = target;
        this.delegate = delegate;
    }

    @Override
    public final void write(Buffer source, long byteCount) throws IOException {
        switch (kind) {
        case 0:
            Intrinsics.checkNotNullParameter(source, "source");
            Validity.checkOffsetAndCount(source.size, 0, byteCount);

            while (byteCount > 0) {
                // Count how many bytes to write. This loop guarantees we split on a segment boundary.
                long toWrite = 0;
                // Whole segments are added until the total reaches 65536 or covers byteCount. With
                // 8192-byte segments and byteCount 100000, the first chunk is 8 segments, 65536
                // bytes. The second chunk stops at 34464 bytes because the sum 40960 is capped to
                // what is left.
                for (Segment s = source.head; toWrite < 65536; s = s.next) {
                    int segmentSize = s.limit - s.pos;
                    toWrite += segmentSize;
                    if (toWrite >= byteCount) {
                        toWrite = byteCount;
                        break;
                    }
                }

                // Emit one write. Only this section is subject to the timeout
                AsyncTimeout timeout = (AsyncTimeout) target;
                Sink sink = (Sink) delegate;
                timeout.enter();
                try {
                    sink.write(source, toWrite);
                    if (timeout.exit()) {
                        throw timeout.newTimeoutException(null);
                    }
                    // byteCount only shrinks after a successful write that did not time out.
                    byteCount -= toWrite;
                }
                catch (IOException e) {
                    // An IOException is only wrapped as a timeout when the timeout really fired;
                    // otherwise it propagates unchanged.
                    if (!timeout.exit()) {
                        throw e;
                    }
                    throw timeout.newTimeoutException(e);
                }
                finally {
                    timeout.exit();
                }
            }
            return;
        default:
            Intrinsics.checkNotNullParameter(source, "source");
            Validity.checkOffsetAndCount(source.size, 0, byteCount);
            while (byteCount > 0) {
                ((Timeout) delegate).throwIfReached();
                Segment segment = source.head;
                // The buffer must hold a head segment whenever byteCount is still positive.
                Intrinsics.checkNotNull(segment);

                // Each pass copies at most one segment: with 10000 bytes requested and 8192 in the
                // head, 8192 go out first, then 1808.
                int toCopy = (int) Math.min(byteCount, segment.limit - segment.pos);
                ((OutputStream) target).write(segment.data, segment.pos, toCopy);

                // Position, remaining count and buffer size all advance by the same amount,
                // keeping the buffer consistent with what was written.
                segment.pos += toCopy;
                byteCount -= toCopy;
                source.size -= toCopy;
                // A segment that is fully written is unlinked and returned to the pool.
                if (segment.pos == segment.limit) {
                    source.head = segment.pop();
                    SegmentPool.recycle(segment);
                }
            }
        }
    }

    @Override
    public final void close() throws IOException {
        switch (kind) {
        case 0:
            AsyncTimeout timeout = (AsyncTimeout) target;
            Sink sink = (Sink) delegate;

            timeout.enter();
            try {
                sink.close();
                if (timeout.exit()) {
                    throw timeout.newTimeoutException(null);
                }
            }
            catch (IOException e) {
                if (!timeout.exit()) {
                    throw e;
                }
                throw timeout.newTimeoutException(e);
            }
            finally {
                timeout.exit();
            }
            return;
        default:
            ((OutputStream) target).close();
        }
    }

    @Override
    public final Timeout timeout() {
        switch (kind) {
        case 0:
            return (AsyncTimeout) target;
        default:
            return (Timeout) delegate;
        }
    }

    @Override
    public final void flush() throws IOException {
        switch (kind) {
        case 0:
            AsyncTimeout timeout = (AsyncTimeout) target;
            Sink sink = (Sink) delegate;

            // The flush of the delegate is bounded by the same enter/exit pairing as writes.
            timeout.enter();
            try {
                sink.flush();
                if (timeout.exit()) {
                    throw timeout.newTimeoutException(null);
                }
            }
            catch (IOException e) {
                if (!timeout.exit()) {
                    throw e;
                }
                throw timeout.newTimeoutException(e);
            }
            finally {
                timeout.exit();
            }
            return;
        default:
            ((OutputStream) target).flush();
        }
    }

    @Override
    public final String toString() {
        switch (kind) {
        case 0:
            return "AsyncTimeout.sink(" + ((Sink) delegate) + ")";
        default:
            return "sink(" + ((OutputStream) target) + ")";
        }
    }

}
