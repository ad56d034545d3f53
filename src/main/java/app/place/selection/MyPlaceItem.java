/*
 * Wraps one MyPlace together with two flags, selectable and selected, and exposes them through
 * both the PlaceListItem and SelectableItem interfaces. getMyPlace and getPlace return the same
 * place, and clearSelection and clear both reset only selected. Equality and hash include both
 * flags, so toggling selection makes an item unequal to its earlier self.
 */
package app.place.selection;

import kotlin.jvm.internal.Intrinsics;

import app.mapping.SelectableItem;

import no.calvadex.mobile.reise.model.entur.MyPlace;

import helpers.ComposeNodeHelper;

/** A [PlaceListItem] for displaying [MyPlace]. */
public final class MyPlaceItem implements PlaceListItem, SelectableItem {
    public final MyPlace place;
    public boolean selectable;
    public boolean selected;

    /**
     * Both flags start false, and only the setters change them.
     */
    public MyPlaceItem(final MyPlace myPlace) {
        this.place = myPlace;
        this.selectable = false;
        this.selected = false;
    }


    @Override
    public final MyPlace getMyPlace() {
        return place;
    }

    @Override
    public final boolean isSelected() {
        return selected;
    }

    @Override
    public final void clearSelection() {
        selected = false;
    }

    @Override
    public final void clear() {
        selected = false;
    }

    @Override
    public final MyPlace getPlace() {
        return place;
    }

    @Override
    public final void setSelected(final boolean selected) {
        this.selected = selected;
    }

    @Override
    public final void setSelectable(final boolean selectable) {
        this.selectable = selectable;
    }

    /**
     * Compares place, then selectable, then selected; items wrapping equal places still differ
     * when either flag differs.
     */
    @Override
    public final boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof MyPlaceItem)) return false;
        final MyPlaceItem o = (MyPlaceItem)other;
        final boolean result = Intrinsics.areEqual(place, o.place);
        if (!result) return false;
        if (selectable != o.selectable) return false;
        return selected == o.selected;
    }

    @Override
    public final int hashCode() {
        // selected's Boolean hash (1231 or 1237) is added last, so flipping selected always
        // changes the result.
        int result = place.hashCode() * 31;
        result = ComposeNodeHelper.addHash(selectable, result, 31);
        return Boolean.hashCode(selected) + result;
    }

    @Override
    public final String toString() {
        // The labels read myPlace and isSelected, not the field names.
        final StringBuilder sb = new StringBuilder("MyPlaceItem(myPlace=");
        sb.append(place).append(", selectable=").append(selectable);
        sb.append(", isSelected=");
        return ComposeNodeHelper.appendWithSuffix(sb, selected, ')');
    }
}
