/*
 * Search list entry that carries one text and has value equality: two items are equal exactly when
 * their texts are equal, and the hash comes from the text.
 */
package yi;

import app.search.SearchItem;

import app.cards.StringFormatter;

public final class NoResultsItem implements SearchItem {
    public final String text;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NoResultsItem)) {
            return false;
        }
        NoResultsItem otherRow = (NoResultsItem) other;
        // Intrinsics.areEqual compares with equals and accepts null on either side.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(text, otherRow.text)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return text.hashCode();
    }

    @Override
    public final String toString() {
        return StringFormatter.finishToString(new StringBuilder("NoResultsItem(text="), text, ')');
    }

    public NoResultsItem(String text) {
        this.text = text;
    }
}
