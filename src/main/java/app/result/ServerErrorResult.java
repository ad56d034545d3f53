/*
 * Wraps a ServerException as a result kind on the DateTimeFormatUtils base, so it can be told
 * apart from ExceptionResult by its type.
 */
package app.result;

import app.common.DateTimeFormatUtils;
import kotlin.jvm.internal.Intrinsics;

import no.calvadex.mobile.exception.ServerException;

public final class ServerErrorResult extends DateTimeFormatUtils {
    public final ServerException exception;

    public ServerErrorResult(final ServerException exception) {
        super();
        this.exception = exception;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof ServerErrorResult)) return false;
        final ServerErrorResult s = (ServerErrorResult) other;
        // Equality and hashCode depend only on the wrapped exception, and a null exception on both
        // sides counts as equal.
        if (!Intrinsics.areEqual(this.exception, s.exception)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return (this.exception == null) ? 0 : this.exception.hashCode();
    }

    @Override
    public String toString() {
        // The text says SystemException rather than the class name, so log lines show that label
        // for this type.
        return "SystemException(exception=" + this.exception + ")";
    }
}
