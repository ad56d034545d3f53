/*
 * Holds a stop place fragment together with its quays and the GraphQL __typename, with value-style
 * equals, hashCode and toString over those three fields.
 */
package no.calvadex.mobile.reise.graphql.fragment;

import graphql.adapters.StopPlaceFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class StopPlaceWithQuaysFragment {
    public final List<graphql.adapters.QuayWrapper> quays;
    public final StopPlaceFragment stopPlaceFragment;
    public final String typename;

    /**
     * Keeps the arguments as given, without checks. typename and stopPlaceFragment must be
     * non-null for hashCode, while quays may be null.
     */
    public StopPlaceWithQuaysFragment(String typename, List quays, StopPlaceFragment stopPlaceFragment) {
        this.typename = typename;
        this.quays = quays;
        this.stopPlaceFragment = stopPlaceFragment;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StopPlaceWithQuaysFragment)) {
            return false;
        }
        StopPlaceWithQuaysFragment stopPlaceWithQuaysFragment = (StopPlaceWithQuaysFragment) obj;
        // Quays are compared as lists with the null-safe areEqual, so equal elements in the same
        // order make two quay lists equal.
        if (!Intrinsics.areEqual(this.typename, stopPlaceWithQuaysFragment.typename) || !Intrinsics.areEqual((Object) this.quays, (Object) stopPlaceWithQuaysFragment.quays) || !Intrinsics.areEqual((Object) this.stopPlaceFragment, (Object) stopPlaceWithQuaysFragment.stopPlaceFragment)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int quaysHash;
        // Computes (typename*31 + quays)*31 + stopPlaceFragment, with 0 for null quays; a null
        // quays list therefore adds nothing before the second multiply.
        int hash = this.typename.hashCode() * 31;
        List list = this.quays;
        if (list == null) {
            quaysHash = 0;
        } else {
            quaysHash = list.hashCode();
        }
        return this.stopPlaceFragment.hashCode() + ((hash + quaysHash) * 31);
    }

    @Override
    public final String toString() {
        return "StopPlaceWithQuaysFragment(__typename=" + this.typename + ", quays=" + this.quays + ", stopPlaceFragment=" + this.stopPlaceFragment + ')';
    }
}
