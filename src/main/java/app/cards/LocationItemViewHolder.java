/*
 * Row holder for stop results; the stop branch of ActionClickListener reads its location row.
 */
package app.cards;

import android.view.View;

public final class LocationItemViewHolder extends LocationRowViewHolder {
    public LocationItemViewHolder(View view) {
        super(view);
    }
}
