/*
 * Same-shaped value object as FromEstimatedCall, holding a __typename and an
 * estimated-call-with-quay fragment, with equals, hashCode and toString over both.
 */
package app.graphql.transit;

import kotlin.jvm.internal.Intrinsics;
import no.calvadex.mobile.reise.graphql.fragment.EstimatedCallWithQuayFragment;

public final class ToEstimatedCall {
    public final String typename;
    public final EstimatedCallWithQuayFragment estimatedCallWithQuayFragment;

    public ToEstimatedCall(String typename, EstimatedCallWithQuayFragment estimatedCallWithQuayFragment) {
        this.typename = typename;
        this.estimatedCallWithQuayFragment = estimatedCallWithQuayFragment;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ToEstimatedCall)) return false;
        ToEstimatedCall toEstimatedCall = (ToEstimatedCall) obj;
        // Null-safe check of the typename first, and the fragment is compared only if it matches.
        if (!Intrinsics.areEqual(this.typename, toEstimatedCall.typename)) return false;
        return Intrinsics.areEqual(this.estimatedCallWithQuayFragment, toEstimatedCall.estimatedCallWithQuayFragment);
    }

    public int hashCode() {
        // Requires non-null fields, because both hashCode calls are direct. For example, typename
        // hash 4 and fragment hash 9 give 4*31+9 = 133, with int arithmetic wrapping on overflow.
        return (this.typename.hashCode() * 31) + this.estimatedCallWithQuayFragment.hashCode();
    }

    public String toString() {
        return "ToEstimatedCall(__typename=" + this.typename + ", estimatedCallWithQuayFragment=" + this.estimatedCallWithQuayFragment + ")";
    }
}
