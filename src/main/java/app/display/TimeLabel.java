package app.display;

import app.text.j_2;

import ib.b_2;

public final class TimeLabel {
    public final CharSequence prefix;
    public final CharSequence timeReference;

    /**
     * The prefix may be null; the time reference is required.
     */
    public TimeLabel(String prefix, CharSequence timeReference) {
        b_2.K(timeReference, "timeReference");
        this.prefix = prefix;
        this.timeReference = timeReference;
    }

    @Override
    public final String toString() {
        CharSequence timeReference = this.timeReference;
        CharSequence prefix = this.prefix;
        // A null or blank prefix is dropped, so no leading space appears; otherwise prefix and
        // time are joined by one space.
        return prefix != null && !j_2.O1(prefix) ? prefix + " " + timeReference : timeReference.toString();
    }

    public TimeLabel(CharSequence timeReference) {
        this(null, timeReference);
        b_2.K(timeReference, "timeReference");
    }
}
