/*
 * Pairs a GraphQL __typename with the estimated-call-with-quay fragment parsed for that object,
 * and gives the pair value semantics: equals, hashCode and toString all use both fields.
 */
package app.graphql.transit;

import kotlin.jvm.internal.Intrinsics;
import no.calvadex.mobile.reise.graphql.fragment.EstimatedCallWithQuayFragment;

public final class FromEstimatedCall {
    public final String typename;
    public final EstimatedCallWithQuayFragment estimatedCallWithQuayFragment;

    public FromEstimatedCall(String typename, EstimatedCallWithQuayFragment estimatedCallWithQuayFragment) {
        this.typename = typename;
        this.estimatedCallWithQuayFragment = estimatedCallWithQuayFragment;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof FromEstimatedCall)) return false;
        FromEstimatedCall fromEstimatedCall = (FromEstimatedCall) obj;
        // Intrinsics.areEqual is null-safe, so two nulls match and otherwise equals is called; the
        // fragment is compared only after the typenames match.
        if (!Intrinsics.areEqual(this.typename, fromEstimatedCall.typename)) return false;
        return Intrinsics.areEqual(this.estimatedCallWithQuayFragment, fromEstimatedCall.estimatedCallWithQuayFragment);
    }

    public int hashCode() {
        // Both fields are dereferenced, so a null one throws here even though equals accepts it.
        // For example, hashes 2 and 5 combine to 2*31+5 = 67, and larger values wrap on int
        // overflow.
        return (this.typename.hashCode() * 31) + this.estimatedCallWithQuayFragment.hashCode();
    }

    public String toString() {
        return "FromEstimatedCall(__typename=" + this.typename + ", estimatedCallWithQuayFragment=" + this.estimatedCallWithQuayFragment + ")";
    }
}
