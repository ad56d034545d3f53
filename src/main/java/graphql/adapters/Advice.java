/*
 * Pairs a GraphQL __typename with a multilingual string fragment and gives it value semantics: two
 * instances are equal when both fields are equal, and toString labels the fields with their
 * GraphQL names.
 */
package graphql.adapters;

import kotlin.jvm.internal.Intrinsics;

public final class Advice extends Object {
    public final String typename;
    public final MultilingualString multilingualString;

    public Advice(String typename, MultilingualString multilingualString) {
        this.typename = typename;
        this.multilingualString = multilingualString;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Advice)) {
            return false;
        }
        Advice advice = (Advice) other;
        String otherTypename = advice.typename;
        String ownTypename = this.typename;

        if (!Intrinsics.areEqual(ownTypename, otherTypename)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.multilingualString, advice.multilingualString)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes 31 * h(typename) + h(fragment); typename hash 2 and fragment hash 5 give 67.
        // Unlike equals, which compares nulls through areEqual, this requires both fields to be
        // non-null.
        return this.multilingualString.hashCode() + (this.typename.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // The label uses the GraphQL names __typename and multilingualStringFragment, not the Java
        // field names.
        StringBuilder sb = new StringBuilder("Advice(__typename=");
        sb.append(this.typename);
        sb.append(", multilingualStringFragment=");
        sb.append(this.multilingualString);
        sb.append(')');
        return sb.toString();
    }
}
