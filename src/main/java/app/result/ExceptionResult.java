/*
 * Wraps an AppException as one of the result kinds on the DateTimeFormatUtils base, so a failure
 * can travel where a DataResult would.
 */
package app.result;

import app.common.DateTimeFormatUtils;
import kotlin.jvm.internal.Intrinsics;

import no.calvadex.mobile.exception.AppException;

public final class ExceptionResult extends DateTimeFormatUtils {
    public final AppException exception;

    public ExceptionResult(final AppException exception) {
        super();
        this.exception = exception;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof ExceptionResult)) return false;
        final ExceptionResult e = (ExceptionResult) other;
        // Equality rests only on the wrapped exception, compared null-safely, so two holders of
        // the same exception object are equal.
        if (!Intrinsics.areEqual(this.exception, e.exception)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A null exception hashes to 0, which keeps hashCode consistent with equals treating two
        // nulls as equal.
        return (this.exception == null) ? 0 : this.exception.hashCode();
    }

    @Override
    public String toString() {
        return "Exception(exception=" + this.exception + ")";
    }
}
