/*
 * Immutable list entry holding three nullable values, compared by value. equals checks each field
 * with null-safe equality, and hashCode combines them with the usual multiply-by-31 scheme, so
 * equal items hash alike.
 */
package app.melvitra;

import kotlin.jvm.internal.Intrinsics;
import items.ListItem;

public final class SuggestionItem implements ListItem {

    public final Integer transportationTypes;

    /**
     * Compared through CharSequence.equals, so a String and another CharSequence type with the
     * same characters may not be equal.
     */
    public final CharSequence extraTime;

    public final CharSequence walkPreferences;

    public SuggestionItem(Integer transportationTypes, CharSequence extraTime, CharSequence walkPreferences) {
        this.transportationTypes = transportationTypes;
        this.extraTime = extraTime;
        this.walkPreferences = walkPreferences;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SuggestionItem)) {
            return false;
        }
        SuggestionItem that = (SuggestionItem) other;
        if (!Intrinsics.areEqual(transportationTypes, that.transportationTypes)) {
            return false;
        }
        if (!Intrinsics.areEqual(extraTime, that.extraTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(walkPreferences, that.walkPreferences)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Integer transportationTypes = this.transportationTypes;
        // A null field contributes 0: with transportationTypes 1 and the rest null, the hash is
        // (31 + 0) * 31 + 0 = 961.
        int hash = (transportationTypes == null ? 0 : transportationTypes.hashCode()) * 31;
        CharSequence extraTime = this.extraTime;
        int hash2 = (hash + (extraTime == null ? 0 : extraTime.hashCode())) * 31;
        CharSequence walkPreferences = this.walkPreferences;
        return hash2 + (walkPreferences != null ? walkPreferences.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Prints all three field values.
        return "MelviTraItem(transportationTypesActivated=" + transportationTypes + ", extraTime=" + extraTime + ", walkPreferences=" + walkPreferences + ")";
    }
}
