package yi;

import android.view.View;

import y4.b2_2;

/**
 * Adds no state or behaviour; it only passes the view to its base.
 */
public final class NoResultsViewHolder extends b2_2 {
    public NoResultsViewHolder(View view) {
        super(view);
    }
}
