package listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.travel.ui.TravelProposalAdapter;

/**
 * Click listener shared by several rows, chosen by kind. Kind 25: a tap on a trip-proposal card
 * hands the card's holder to the proposal adapter's callback.
 */
public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object target;

    public ClickListener(int kind, Object owner, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (kind == 25) {
            ((TravelProposalAdapter) owner).onProposalClick((RecyclerView.ViewHolder) target);
        }
    }
}
