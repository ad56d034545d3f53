/*
 * Value-type list row holding a header's text: two instances are equal when their texts are equal,
 * and hashCode and toString both come from that text.
 */
package app.header;

import app.cards.StringFormatter;

import items.ListItem;

import kotlin.jvm.internal.Intrinsics;

public final class HeaderItem implements ListItem {
    public final String text;

    public HeaderItem(String text) {
        this.text = text;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HeaderItem)) {
            return false;
        }
        HeaderItem that = (HeaderItem) other;
        return Intrinsics.areEqual(this.text, that.text);
    }

    @Override
    public final int hashCode() {
        // Needs a non-null text, whereas equals accepts nulls through areEqual.
        return this.text.hashCode();
    }

    @Override
    public final String toString() {
        return StringFormatter.appendClosing(new StringBuilder("HeaderItem(text="), this.text, ')');
    }
}
