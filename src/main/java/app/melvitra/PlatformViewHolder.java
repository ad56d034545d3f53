/*
 * Holds one row's views for a RecyclerView. The LinearLayout root goes to the ViewHolder base, and
 * the three text views are kept for binding without further lookups.
 */
package app.melvitra;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class PlatformViewHolder extends RecyclerView.ViewHolder {

    public final TextView platformText;

    public final TextView circleText;

    public final TextView detailText;

    public PlatformViewHolder(LinearLayout view, TextView platformText, TextView circleText, TextView detailText) {
        super(view);

        this.platformText = platformText;
        this.circleText = circleText;
        this.detailText = detailText;
    }
}
