/*
 * Holds a situation from a response as its __typename plus the situation fragment, compared and
 * hashed on both fields; toString labels the value Situation.
 */
package app.graphql.transit;

import kotlin.jvm.internal.Intrinsics;
import no.calvadex.mobile.reise.graphql.fragment.SituationFragment;

public final class Situation2 {

    public final String typename;

    public final SituationFragment situationFragment;

    public Situation2(String typename, SituationFragment situationFragment) {
        // Both fields are stored as given, with no null check.
        this.typename = typename;
        this.situationFragment = situationFragment;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Situation2)) {
            return false;
        }
        Situation2 situation2 = (Situation2) obj;
        // Both fields must match, each compared null-safely.
        return Intrinsics.areEqual(typename, situation2.typename) && Intrinsics.areEqual(situationFragment, situation2.situationFragment);
    }

    @Override
    public final int hashCode() {
        // The hash is the fragment hash plus the typename hash times 31, with no null branches, so
        // hashing needs both fields set; hashes 2 and 5 give 2*31 + 5 = 67.
        return situationFragment.hashCode() + (typename.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Situation(__typename=" + typename + ", situationFragment=" + situationFragment + ')';
    }
}
