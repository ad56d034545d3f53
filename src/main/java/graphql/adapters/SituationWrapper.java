/*
 * Immutable pair of a response object's __typename and its SituationFragment. Two instances are
 * equal only when both the typename and the fragment are equal, and toString labels them as
 * Situation.
 */
package graphql.adapters;

import kotlin.jvm.internal.Intrinsics;
import no.calvadex.mobile.reise.graphql.fragment.SituationFragment;

public final class SituationWrapper {
    public final String typename;
    public final SituationFragment situationFragment;

    public SituationWrapper(String typename, SituationFragment situationFragment) {
        this.typename = typename;
        this.situationFragment = situationFragment;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SituationWrapper)) {
            return false;
        } else {
            SituationWrapper wrapper = (SituationWrapper)other;
            if (!Intrinsics.areEqual(this.typename, wrapper.typename)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.situationFragment, wrapper.situationFragment);
            }
        }
    }

    @Override
    public final int hashCode() {
        // Uses the same field order as equals; because hashCode is called on both fields directly,
        // neither may be null here, although equals tolerates nulls.
        int result = this.typename.hashCode();
        result = result * 31 + this.situationFragment.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "Situation(__typename=" + this.typename + ", situationFragment=" + this.situationFragment + ")";
    }


}
