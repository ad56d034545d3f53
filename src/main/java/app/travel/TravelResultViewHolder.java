/*
 * Row holder for travel results that builds its card view lazily through ViewHelper on first
 * access and sends taps on the whole row to a ClickAdapter bound to the adapter and this holder.
 */
package app.travel;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

import app.bikes.ui.ViewHelper;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class TravelResultViewHolder extends RecyclerView.ViewHolder {

    public final Lazy card;

    public TravelResultViewHolder(final WalkAdapter adapter, final View itemView) {
        super(itemView);
        ViewHelper helper = new ViewHelper(itemView, 1);
        card = LazyKt.lazy(helper);
        itemView.setOnClickListener(new ClickAdapter(0, adapter, this));
    }
}
