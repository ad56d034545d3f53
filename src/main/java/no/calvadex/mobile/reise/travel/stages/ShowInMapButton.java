package no.calvadex.mobile.reise.travel.stages;

import no.calvadex.mobile.reise.model.entur.TravelSearch;

/**
 * A [MiviDor] representing a button to show the journey on a map.
 *
 * @property travelSearch The [TravelSearch] instance.
 */
public final class ShowInMapButton extends MiviDor {

    public final TravelSearch travelSearch;

    /**
     * @param travelSearch The [TravelSearch] instance.
     */
    public ShowInMapButton(TravelSearch travelSearch) {
        // The value may be null here.
        this.travelSearch = travelSearch;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ShowInMapButton)) {
            return false;
        } else {
            ShowInMapButton it = (ShowInMapButton)other;
            return kotlin.jvm.internal.Intrinsics.areEqual(this.travelSearch, it.travelSearch);
        }
    }

    @Override
    public final int hashCode() {
        return this.travelSearch == null ? 0 : this.travelSearch.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ShowInMapButton(travelSearch=");
        builder.append(this.travelSearch);
        builder.append(")");
        return builder.toString();
    }
}
