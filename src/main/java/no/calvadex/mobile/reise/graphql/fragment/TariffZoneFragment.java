package no.calvadex.mobile.reise.graphql.fragment;

import kotlin.jvm.internal.Intrinsics;

import app.cards.StringFormatter;

/**
 * Value holder for a tariff zone, identified by id together with name.
 */
public final class TariffZoneFragment {
    public final String id;
    public final String name;

    public TariffZoneFragment(String id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public final String toString() {
        return StringFormatter.appendAndClose(new StringBuilder("TariffZoneFragment(id=").append(this.id).append(", name="), this.name, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TariffZoneFragment)) {
            return false;
        }
        TariffZoneFragment tariffZoneFragment = (TariffZoneFragment) obj;
        if (!Intrinsics.areEqual(this.id, tariffZoneFragment.id) || !Intrinsics.areEqual(this.name, tariffZoneFragment.name)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int nameHash;
        // id must be non-null. A null name contributes 0, so the hash is then id.hashCode()*31.
        int hash = this.id.hashCode() * 31;
        String name = this.name;
        if (name == null) {
            nameHash = 0;
        } else {
            nameHash = name.hashCode();
        }
        return hash + nameHash;
    }
}
