/*
 * Value object pairing a __typename string with an estimated call fragment that carries its quay.
 * It has the same shape as FromEstimatedCall and ToEstimatedCall and differs only in name and
 * toString label.
 */
package app.graphql.transit;

import kotlin.jvm.internal.Intrinsics;
import no.calvadex.mobile.reise.graphql.fragment.EstimatedCallWithQuayFragment;

public final class IntermediateEstimatedCall {
    public final String typename;
    public final EstimatedCallWithQuayFragment estimatedCallWithQuayFragment;

    public IntermediateEstimatedCall(String typename, EstimatedCallWithQuayFragment estimatedCallWithQuayFragment) {
        this.typename = typename;
        this.estimatedCallWithQuayFragment = estimatedCallWithQuayFragment;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof IntermediateEstimatedCall)) return false;
        IntermediateEstimatedCall intermediateEstimatedCall = (IntermediateEstimatedCall) obj;
        // A typename mismatch returns early, so the fragment, which may be a large nested object,
        // is compared only when the typenames are equal.
        if (!Intrinsics.areEqual(this.typename, intermediateEstimatedCall.typename)) return false;
        return Intrinsics.areEqual(this.estimatedCallWithQuayFragment, intermediateEstimatedCall.estimatedCallWithQuayFragment);
    }

    public int hashCode() {
        // Combines the two hashes with multiplier 31, for example 3*31+4 = 97. It throws
        // NullPointerException if either field is null, while equals treats nulls as comparable.
        return (this.typename.hashCode() * 31) + this.estimatedCallWithQuayFragment.hashCode();
    }

    public String toString() {
        return "IntermediateEstimatedCall(__typename=" + this.typename + ", estimatedCallWithQuayFragment=" + this.estimatedCallWithQuayFragment + ")";
    }
}
