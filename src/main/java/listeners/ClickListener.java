package listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.travel.ui.TravelProposalAdapter;
import yj.LoadMoreAdapterDelegate;

/**
 * Click listener shared by several rows, chosen by kind. Kind 25: a tap on a trip-proposal card
 * hands the card's holder to the proposal adapter's callback; kind 29: the travel results' "later
 * trips" button runs its delegate's listener.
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
        } else if (kind == 29) {
            ((LoadMoreAdapterDelegate) target).getListener().invoke();
        }
    }
}
