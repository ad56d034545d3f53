package app.travel;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

import app.bikes.ui.ViewHelper;
import rb.k_2;

/**
 * Row holder for a travel result. A click on the whole item view goes to the adapter through
 * ClickAdapter.
 */
public final class TravelResultViewHolder extends RecyclerView.ViewHolder {

    public final k_2 card;

    public TravelResultViewHolder(final TravelResultAdapter adapter, final View itemView) {
        super(itemView);
        ViewHelper helper = new ViewHelper(itemView, 1);
        card = new k_2(helper);
        itemView.setOnClickListener(new ClickAdapter(0, adapter, this));
    }
}
