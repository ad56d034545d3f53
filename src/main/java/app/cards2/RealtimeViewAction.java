/*
 * Routes list clicks to a realtime view chosen by kind: 0 means a RealtimeFavoritesView and any
 * other value a RealtimeNearbyView, and target must have that type or the casts fail.
 */
package app.cards2;

import android.content.Context;
import android.widget.LinearLayout;

import helpers.ViewHelper;

import no.calvadex.mobile.activity.fragment.ListRealtimeIntentFactory;
import no.calvadex.mobile.view.module.realtime.RealtimeFavoriteItem;
import no.calvadex.mobile.view.module.realtime.RealtimeFavoritesView;
import no.calvadex.mobile.view.module.realtime.RealtimeNearbyView;

import cards.CardType;

public final class RealtimeViewAction extends ViewHelper {
    public final int kind;
    public final LinearLayout target;

    /**
     * A favorites view deletes the clicked item at position; a nearby view toggles it.
     */
    @Override
    public final void onFavoriteClick(RealtimeFavoriteItem item, final int position) {

        switch (kind) {
            case 0: {
                RealtimeFavoritesView.deleteFavorite((RealtimeFavoritesView) target, position, item);
                break;
            }
            default: {
                RealtimeNearbyView.toggleFavorite((RealtimeNearbyView) target, position, item);
                break;
            }
        }
    }

    /**
     * Only kind 0 reacts: it opens the realtime list screen with CardType.TICKET_CHANGE, and skips
     * that when the view has no context; other kinds ignore the click.
     */
    @Override
    public final void onShowAll() {

        switch (kind) {
            case 0: {
                final RealtimeFavoritesView realtimeFavoritesView = (RealtimeFavoritesView) target;
                final Context context = realtimeFavoritesView.getContext();
                if (context != null) {
                    context.startActivity(ListRealtimeIntentFactory.newListRealtimeIntent(context, CardType.TICKET_CHANGE));
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    public RealtimeViewAction(LinearLayout target, int variant) {
        this.kind = variant;
        this.target = target;
    }
}
