/*
 * Row holder for zone results created by ZoneAdapter; DEFAULT_POSITION is zero.
 */
package app.cards;

import android.view.View;

public final class ZoneItemViewHolder extends LocationRowViewHolder {
    public static final int DEFAULT_POSITION = 0;

    public ZoneItemViewHolder(View view) {
        super(view);
    }
}
