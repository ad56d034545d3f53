package app.myplace3;

import items.ListItem;

/**
 * Marker item for the info row; any two instances compare equal.
 */
public final class AlwaysEqualItem implements ListItem {
    @Override
    public final boolean equals(Object other) {
        return other instanceof AlwaysEqualItem;
    }

    @Override
    public final int hashCode() {
        // Hash comes from the class, so every instance hashes alike, matching equals.
        return this.getClass().hashCode();
    }
}
