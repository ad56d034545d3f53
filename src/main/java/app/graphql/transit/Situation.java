/*
 * Immutable holder for a __typename and a situation fragment, compared, hashed and printed by both
 * fields.
 */
package app.graphql.transit;

import kotlin.jvm.internal.Intrinsics;
import no.calvadex.mobile.reise.graphql.fragment.SituationFragment;

public final class Situation {
    public final String typename;
    public final SituationFragment situationFragment;

    public Situation(String typename, SituationFragment situationFragment) {
        this.typename = typename;
        this.situationFragment = situationFragment;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Situation)) return false;
        Situation situation = (Situation) obj;
        // Null-safe comparison: equal typenames are required before the fragments are compared.
        if (!Intrinsics.areEqual(this.typename, situation.typename)) return false;
        return Intrinsics.areEqual(this.situationFragment, situation.situationFragment);
    }

    public int hashCode() {
        // Needs both fields non-null, since each hashCode is called directly. For example, 5 and 2
        // give 5*31+2 = 157.
        return (this.typename.hashCode() * 31) + this.situationFragment.hashCode();
    }

    public String toString() {
        return "Situation(__typename=" + this.typename + ", situationFragment=" + this.situationFragment + ")";
    }
}
