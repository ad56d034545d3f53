/*
 * Path carrying its own RectF bounds, plus a helper that returns 1 when any of the given bits are
 * set, else 0.
 */
package app.graphics;

import android.graphics.Path;
import android.graphics.RectF;

public final class BoundsPath extends Path {
    public static int hasBits(int $this$hasBits, int bits) {
        return ($this$hasBits & bits) != 0 ? 1 : 0;
    }

    public final RectF bounds = new RectF();
}
