/*
 * Pairs a GraphQL __typename with a situation fragment and gives the pair value semantics, with a
 * printed form labelled Situation.
 */
package graphql.adapters;

import kotlin.jvm.internal.Intrinsics;
import no.calvadex.mobile.reise.graphql.fragment.SituationFragment;

public final class Situation2 extends Object {
    public final String typename;
    public final SituationFragment situationFragment;

    public Situation2(String typename, SituationFragment situationFragment) {
        this.typename = typename;
        this.situationFragment = situationFragment;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Situation2)) {
            return false;
        }
        Situation2 situation2 = (Situation2) other;
        String otherTypename = situation2.typename;


        if (!Intrinsics.areEqual(this.typename, otherTypename)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.situationFragment, situation2.situationFragment)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes 31 * h(typename) + h(fragment); typename hash 4 and fragment hash 2 give 126.
        // Both fields must be non-null to hash, though equals accepts nulls.
        return this.situationFragment.hashCode() + (this.typename.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // The label is Situation, without the trailing 2, followed by __typename and
        // situationFragment.
        StringBuilder sb = new StringBuilder("Situation(__typename=");
        sb.append(this.typename);
        sb.append(", situationFragment=");
        sb.append(this.situationFragment);
        sb.append(')');
        return sb.toString();
    }
}
