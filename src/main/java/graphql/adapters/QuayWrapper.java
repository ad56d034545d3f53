/*
 * Immutable pair of a response object's __typename and the QuayFragment read from that same
 * object. Instances are compared and hashed on both values, and toString labels them as Quay.
 */
package graphql.adapters;

import kotlin.jvm.internal.Intrinsics;
import no.calvadex.mobile.reise.graphql.fragment.QuayFragment;

public final class QuayWrapper {
    public final String typename;
    public final QuayFragment quayFragment;

    public QuayWrapper(String typename, QuayFragment quayFragment) {
        this.typename = typename;
        this.quayFragment = quayFragment;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof QuayWrapper)) {
            return false;
        } else {
            QuayWrapper wrapper = (QuayWrapper)other;
            if (!Intrinsics.areEqual(this.typename, wrapper.typename)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.quayFragment, wrapper.quayFragment);
            }
        }
    }

    @Override
    public final int hashCode() {
        // Multiplies the typename hash by 31 and adds the fragment hash; both fields are
        // dereferenced, so neither may be null when hashing.
        int result = this.typename.hashCode();
        result = result * 31 + this.quayFragment.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "Quay(__typename=" + this.typename + ", quayFragment=" + this.quayFragment + ")";
    }


}
