/*
 * Value pair of an optional title and required text, with equality, hash and string form built
 * from both fields.
 */
package app.ticket;

import kotlin.jvm.internal.Intrinsics;

public final class TitleAndText {
    public final String title;
    public final String text;

    public TitleAndText(String title, String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.title = title;
        this.text = text;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TitleAndText)) {
            return false;
        }
        TitleAndText titleAndText = (TitleAndText) obj;
        if (!Intrinsics.areEqual(this.title, titleAndText.title)) {
            return false;
        }
        return Intrinsics.areEqual(this.text, titleAndText.text);
    }

    public int hashCode() {
        String str = this.title;
        // Example: title null and text "a" hash to "a".hashCode() plus 0. A non-null title's hash
        // is multiplied by 31 first, matching equals, which compares both fields.
        return this.text.hashCode() + ((str == null ? 0 : str.hashCode()) * 31);
    }

    public String toString() {
        return "TitleAndText(title=" + this.title + ", text=" + this.text + ')';
    }
}
