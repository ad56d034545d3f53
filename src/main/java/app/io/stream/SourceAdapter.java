/*
 * Adapts one of two sources, chosen by kind. In kind 0, each read and close of the delegate Source
 * runs between enter() and exit() on the target AsyncTimeout. In kind 1, reads from the target
 * InputStream go straight into the tail segment of the sink buffer, and the delegate Timeout is
 * checked before each read.
 */
package app.io.stream;

import kotlin.jvm.internal.Intrinsics;
import net.RawSink;
import app.pager.ComposeNodeHelper;
import app.ticket4.CollectionFactory;

import java.io.IOException;
import java.io.InputStream;

public final class SourceAdapter implements Source {

    public final Object target;

    public final Object delegate;

    /**
     * Chooses the branch in every method: 0 means the timeout-wrapped Source, 1 means the
     * InputStream.
     */
    public final int kind;

    // kind = 0
    public SourceAdapter(RawSink target, SourceAdapter delegate) {
        this.kind = 0;

        this.target = target;
        this.delegate = delegate;
    }

    // kind = 1
    public SourceAdapter(InputStream target, Timeout delegate) {
        this.kind = 1;
        this.target = target;
        this.delegate = delegate;
    }

    @Override
    public final void close() throws IOException {
        switch (kind) {
        case 0:
            AsyncTimeout timeout = (AsyncTimeout) target;
            Source source = (Source) delegate;

            timeout.enter();
            try {
                source.close();
                // exit() returning true means the timeout elapsed, so an exception is thrown even
                // though the call itself succeeded.
                if (timeout.exit()) {
                    throw timeout.newTimeoutException(null);
                }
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
            return;
        default:
            ((InputStream) target).close();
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
    public final String toString() {
        switch (kind) {
        case 0:
            return "AsyncTimeout.source(" + ((Source) delegate) + ")";
        default:
            return "source(" + ((InputStream) target) + ")";
        }
    }

    @Override
    public final long read(Buffer sink, long byteCount) throws IOException {
        switch (kind) {
        case 0:
            Intrinsics.checkNotNullParameter(sink, "sink");

            AsyncTimeout timeout = (AsyncTimeout) target;
            Source source = (Source) delegate;

            timeout.enter();
            try {
                long read = source.read(sink, byteCount);
                if (timeout.exit()) {
                    throw timeout.newTimeoutException(null);
                }
                return read;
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
        default:
            Intrinsics.checkNotNullParameter(sink, "sink");

            int read = 0;
            // A byteCount of zero returns 0 without touching the stream or the buffer.
            if (byteCount != 0) {
                if (byteCount < 0) {
                    throw new IllegalArgumentException(ComposeNodeHelper.buildMessage("byteCount < 0: ", byteCount).toString());
                }
                try {
                    ((Timeout) delegate).throwIfReached();
                    Segment tail = sink.writableSegment(1);

                    // The copy never overruns the 8192-byte segment: with limit 8000 and byteCount
                    // 1000, at most 192 bytes are read.
                    int maxToCopy = (int) Math.min(byteCount, 8192 - tail.limit);
                    read = ((InputStream) target).read(tail.data, tail.limit, maxToCopy);
                    if (read == -1) {
                        // A tail segment that is still empty at end of stream is popped and
                        // recycled, so the buffer keeps no empty segment.
                        if (tail.pos == tail.limit) {
                            sink.head = tail.pop();
                            SegmentPool.recycle(tail);
                        }
                        return -1L;
                    }
                    // Both the segment limit and the buffer size must grow by the count read to
                    // stay consistent.
                    tail.limit += read;
                    sink.size += read;
                    return read;
                }
                catch (AssertionError e) {
                    // Only the assertion errors that CollectionFactory.isExpectedAssertionError
                    // accepts become IOExceptions; any other is rethrown.
                    if (CollectionFactory.isExpectedAssertionError(e)) {
                        throw new IOException(e);
                    }
                    throw e;
                }
            }
            return read;
        }
    }

}
