/*
 * Top-level response data for the getSituation query, holding a situation that may be null;
 * equality and hashing defer to it, and toString prints it under the short label Data.
 */
package app.graphql.transit;

import kotlin.jvm.internal.Intrinsics;

public final class SituationData implements com.apollographql.apollo3.api.Query.Data {

    public final Situation2 situation;

    public SituationData(Situation2 situation) {
        this.situation = situation;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SituationData)) {
            return false;
        }
        SituationData situationData = (SituationData) obj;
        // Null-safe comparison, so two instances with null situations are equal.
        return Intrinsics.areEqual(situation, situationData.situation);
    }

    @Override
    public final int hashCode() {
        Situation2 situation = this.situation;
        // A null situation hashes to 0, which matches equals treating two null situations as
        // equal.
        if (situation == null) {
            return 0;
        }
        return situation.hashCode();
    }

    @Override
    public final String toString() {
        return "Data(situation=" + situation + ')';
    }
}
