/*
 * Pairs an estimated call with a quay and a type name and gives the triple value semantics. equals
 * compares the type name, quay and call in that order, and hashCode folds their hashes with the 31
 * multiplier. toString prints the type name under the label __typename.
 */
package no.calvadex.mobile.reise.graphql.fragment;

import graphql.adapters.QuayWithFragment;

import kotlin.jvm.internal.Intrinsics;

// Adds a `quay` field on top of EstimatedCallFragment.
public final class EstimatedCallWithQuayFragment {

    public final String typeName;
    public final QuayWithFragment quay;
    public final EstimatedCallFragment estimatedCallFragment;

    /**
     * Stores the references as given; the call's own equals and hashCode are reused by this
     * class's methods.
     */
    public EstimatedCallWithQuayFragment(String typeName, QuayWithFragment quay, EstimatedCallFragment estimatedCallFragment) {
        this.typeName = typeName;
        this.quay = quay;
        this.estimatedCallFragment = estimatedCallFragment;
    }

    @Override
    public final int hashCode() {
        // All three fields are dereferenced, so hashCode throws NullPointerException if any is
        // null. equals, by contrast, accepts nulls through Intrinsics.areEqual.
        int result = this.typeName.hashCode();
        result = 31 * result + this.quay.hashCode();
        result = 31 * result + this.estimatedCallFragment.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "EstimatedCallWithQuayFragment(__typename=" + this.typeName + ", quay=" + this.quay + ", estimatedCallFragment=" + this.estimatedCallFragment + ')';
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof EstimatedCallWithQuayFragment)) {
            return false;
        } else {
            EstimatedCallWithQuayFragment fragment = (EstimatedCallWithQuayFragment)other;
            if (!Intrinsics.areEqual(this.typeName, fragment.typeName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.quay, fragment.quay)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.estimatedCallFragment, fragment.estimatedCallFragment);
            }
        }
    }
}
