/*
 * Wraps a successful value as one of the result kinds built on the DateTimeFormatUtils base, with
 * equality and hashing taken from the wrapped data alone.
 */
package app.result;

import app.common.DateTimeFormatUtils;
import kotlin.jvm.internal.Intrinsics;

public final class DataResult extends DateTimeFormatUtils {
    public final Object data;

    public DataResult(final Object data) {
        super();
        this.data = data;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof DataResult)) return false;
        final DataResult d = (DataResult) other;
        // Intrinsics.areEqual counts two null data fields as equal, which matches hashCode mapping
        // null to 0.
        if (!Intrinsics.areEqual(this.data, d.data)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return (this.data == null) ? 0 : this.data.hashCode();
    }

    @Override
    public String toString() {
        return "Result(data=" + this.data + ")";
    }
}
