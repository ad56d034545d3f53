/*
 * Pairs an optional prefix with a required time reference and renders them as one string, joining
 * the two with a single space only when the prefix has visible text.
 */
package app.display;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public final class TimeLabel {
    public final CharSequence prefix;
    public final CharSequence timeReference;

    public TimeLabel(String prefix, CharSequence timeReference) {
        Intrinsics.checkNotNullParameter(timeReference, "timeReference");
        this.prefix = prefix;
        this.timeReference = timeReference;
    }

    @Override
    public final String toString() {
        CharSequence timeReference = this.timeReference;
        CharSequence prefix = this.prefix;
        // A null, empty or whitespace-only prefix yields the time reference alone; prefix "at"
        // with reference "10:15" gives "at 10:15".
        return prefix != null && !StringsKt.isBlank(prefix) ? prefix + " " + timeReference : timeReference.toString();
    }

    public TimeLabel(CharSequence timeReference) {
        this(null, timeReference);
        Intrinsics.checkNotNullParameter(timeReference, "timeReference");
    }
}
