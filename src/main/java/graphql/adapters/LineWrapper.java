/*
 * Immutable pair of a response object's __typename string and the LineFragment parsed from that
 * same object, built by LineWrapperAdapter. Equality compares both fields, and hashCode combines
 * them in the same order, so equal wrappers hash alike.
 */
package graphql.adapters;

import kotlin.jvm.internal.Intrinsics;
import no.calvadex.mobile.reise.graphql.fragment.LineFragment;

public final class LineWrapper {
    public final String typename;
    public final LineFragment lineFragment;

    public LineWrapper(String typename, LineFragment lineFragment) {
        this.typename = typename;
        this.lineFragment = lineFragment;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LineWrapper)) {
            return false;
        } else {
            LineWrapper wrapper = (LineWrapper)other;
            if (!Intrinsics.areEqual(this.typename, wrapper.typename)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.lineFragment, wrapper.lineFragment);
            }
        }
    }

    @Override
    public final int hashCode() {
        // Starts from the typename hash and adds the fragment hash after multiplying by 31; unlike
        // equals, which tolerates nulls through areEqual, this calls hashCode on both fields
        // directly and so requires both to be non-null.
        int result = this.typename.hashCode();
        result = result * 31 + this.lineFragment.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "Line(__typename=" + this.typename + ", lineFragment=" + this.lineFragment + ")";
    }


}
