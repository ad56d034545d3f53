/*
 * Pairs a GraphQL __typename with a multilingual string fragment for a description, with value
 * equality over both fields and a toString that uses the GraphQL field names.
 */
package graphql.adapters;

import kotlin.jvm.internal.Intrinsics;

public final class Description extends Object {
    public final String typename;
    public final MultilingualString multilingualString;

    public Description(String typename, MultilingualString multilingualString) {
        this.typename = typename;
        this.multilingualString = multilingualString;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Description)) {
            return false;
        }
        Description description = (Description) other;
        String otherTypename = description.typename;
        String ownTypename = this.typename;

        if (!Intrinsics.areEqual(ownTypename, otherTypename)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.multilingualString, description.multilingualString)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes 31 * h(typename) + h(fragment); typename hash 3 and fragment hash 1 give 94.
        // Both fields must be non-null here even though equals accepts nulls.
        return this.multilingualString.hashCode() + (this.typename.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // The printed labels are __typename and multilingualStringFragment, matching the GraphQL
        // response names.
        StringBuilder sb = new StringBuilder("Description(__typename=");
        sb.append(this.typename);
        sb.append(", multilingualStringFragment=");
        sb.append(this.multilingualString);
        sb.append(')');
        return sb.toString();
    }
}
