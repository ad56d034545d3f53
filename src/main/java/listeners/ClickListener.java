/*
 * One listener class serves several row types. kind picks the branch, and owner and target are
 * cast to what that branch needs, so a mismatched pair throws ClassCastException on the first tap.
 * Any other kind does nothing.
 */
package listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.infomessage.InfoMessageAdapter;
import app.places.ui.PlaceClickListener;
import app.places.ui.PlaceViewHolder;
import app.travel.ui.TravelProposalAdapter;
import yj.LoadMoreAdapterDelegate;

/**
 * Click listener shared by several rows, chosen by kind. Kind 19: a tap on a place row of the search
 * hands the row's item to its PlaceClickListener. Kind 25: a tap on a trip-proposal card hands the
 * card's holder to the proposal adapter's callback. Kind 27: the info message's close button closes
 * it through its adapter. Kind 29: the travel results' "later trips" button runs its delegate's listener.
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
        switch (kind) {
            case 19:
                ((PlaceClickListener) owner).onPlaceClick(((PlaceViewHolder) target).item);
                return;
            case 25:
                ((TravelProposalAdapter) owner).onProposalClick((RecyclerView.ViewHolder) target);
                return;
            case 27:
                ((InfoMessageAdapter) target).closeMessage();
                return;
            // getListener() is called at tap time, so a listener set on the delegate after this
            // listener was created still runs.
            case 29:
                ((LoadMoreAdapterDelegate) target).getListener().invoke();
                return;
            default:
        }
    }
}
