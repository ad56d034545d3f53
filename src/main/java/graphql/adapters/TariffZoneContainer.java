/*
 * Immutable pair of a GraphQL type name and a TariffZoneFragment, with equality over both fields,
 * a combined hash and a readable form.
 */
package graphql.adapters;

import kotlin.jvm.internal.Intrinsics;
import no.calvadex.mobile.reise.graphql.fragment.TariffZoneFragment;

public final class TariffZoneContainer {
    public final String typename;
    public final TariffZoneFragment tariffZoneFragment;

    public TariffZoneContainer(String typename, TariffZoneFragment tariffZoneFragment) {
        this.typename = typename;
        this.tariffZoneFragment = tariffZoneFragment;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TariffZoneContainer)) {
            return false;
        }
        TariffZoneContainer other = (TariffZoneContainer) o;
        String typename = other.typename;
        if (!Intrinsics.areEqual(this.typename, typename)) {
            return false;
        }
        if (!Intrinsics.areEqual(tariffZoneFragment, other.tariffZoneFragment)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Neither field is null-checked here, so hashCode throws if either one is null. The result
        // is typename's hash times 31 plus the fragment's hash. For example, typename "T" (84)
        // with a fragment hashing to 5 gives 84*31 + 5 = 2609.
        int hash = typename.hashCode() * 31;
        return tariffZoneFragment.hashCode() + hash;
    }

    @Override
    public final String toString() {
        // The value is printed as TariffZone(__typename=...), not under the class name.
        return "TariffZone(__typename=" + typename + ", tariffZoneFragment=" + tariffZoneFragment + ")";
    }
}
