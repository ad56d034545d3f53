/*
 * Holds the insets of one end of a range; its text form is the insets' own toString.
 */
package range;

import androidx.core.graphics.Insets;

/** One end of an animation's insets range. */
public final class Bound {
    public final Insets insets;

    public Bound(Insets insets) {
        this.insets = insets;
    }

    @Override
    public String toString() {
        return insets.toString();
    }
}
