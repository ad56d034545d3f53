/*
 * List item value for the from/to search buttons row, carrying both places and an update flag.
 * equals and hashCode use all three fields with null-safe place comparison, so two items with
 * equal places and the same flag count as the same item.
 */
package travel.search;

import items.ListItem;

import no.calvadex.mobile.reise.model.entur.Place;

import helpers.ComposeNodeHelper;

public final class SearchButtonsItem implements ListItem {

    public final Place fromPlace;

    public final Place toPlace;

    public final boolean update;

    public SearchButtonsItem(Place fromPlace, Place toPlace, boolean update) {
        this.fromPlace = fromPlace;
        this.toPlace = toPlace;
        this.update = update;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchButtonsItem)) {
            return false;
        }
        SearchButtonsItem searchButtonsItem = (SearchButtonsItem) obj;
        // areEqual treats two null places as equal and otherwise defers to Place.equals.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.fromPlace, searchButtonsItem.fromPlace)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.toPlace, searchButtonsItem.toPlace)) {
            return false;
        }
        return this.update == searchButtonsItem.update;
    }

    @Override
    public int hashCode() {
        int fromHash = this.fromPlace == null ? 0 : this.fromPlace.hashCode();
        int toHash = this.toPlace == null ? 0 : this.toPlace.hashCode();
        // Example: null fromPlace, toPlace hash 5 and update true give 1231 + ((0 * 31) + 5) * 31
        // = 1231 + 155 = 1386.
        return Boolean.hashCode(this.update) + (((fromHash * 31) + toHash) * 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("SearchButtonsItem(fromPlace=");
        sb.append(this.fromPlace);
        sb.append(", toPlace=");
        sb.append(this.toPlace);
        sb.append(", update=");
        return ComposeNodeHelper.appendAndBuild(sb, this.update, ')');
    }
}
