/*
 * List item holding one line of text; two items are equal when their text is equal, and the hash
 * is the text's own hash.
 */
package app.ui;

import app.cards.StringFormatter;

import app.list.ListItem;

import kotlin.jvm.internal.Intrinsics;

public final class TimePickerItem implements ListItem {
    public final String text;

    public TimePickerItem(final String text) {
        this.text = text;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TimePickerItem)) {
            return false;
        } else if (!Intrinsics.areEqual(this.text, ((TimePickerItem) other).text)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Consistent with equals, which compares only the text.
        return this.text.hashCode();
    }

    @Override
    public final String toString() {
        return StringFormatter.appendClosing(new StringBuilder("TimePickerItem(text="), this.text, ')');
    }
}
