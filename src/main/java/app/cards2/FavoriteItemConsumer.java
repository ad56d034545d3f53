/*
 * Handles the result of a local request for one RealtimeFavoriteItem: kind 0 turns a list result
 * into a visible show-more button that carries the list, and kind 1 expects Unit and refreshes the
 * item's state.
 */
package app.cards2;

import android.content.Context;
import android.view.View;

import app.loading.LocalRequest;
import app.travel.ClickAdapter;

import checks.NullChecks;

import java.util.List;

import no.calvadex.mobile.view.module.realtime.RealtimeFavoriteItem;

import kotlin.Unit;

public final class FavoriteItemConsumer extends LocalRequest {
    public final int kind;
    public final RealtimeFavoriteItem item;

    /**
     * Any kind except 1 casts the result to List and goes through bindList, so a non-List result
     * fails with ClassCastException; kind 1 checks the Unit and refreshes directly.
     */
    @Override
    public final void onSuccess(final Object result) {

        switch (kind) {
            case 0: {
                bindList((List) result);
                break;
            }
            case 1: {
                NullChecks.checkParameter((Unit) result, "data");
                final RealtimeFavoriteItem realtimeFavoriteItem = item;
                int defaultStyle = RealtimeFavoriteItem.DEFAULT_STYLE;
                realtimeFavoriteItem.refreshState();
                break;
            }
            default: {
                bindList((List) result);
                break;
            }
        }
    }

    public FavoriteItemConsumer(RealtimeFavoriteItem item, Context context, int variant) {
        super(context);
        this.kind = variant;
        this.item = item;
        NullChecks.checkNotNull(context);
    }

    /**
     * Rejects a null list. For kind 0 the click listener keeps the list for later use; for any
     * other kind the list is only checked before the item refreshes.
     */
    public final void bindList(List data) {

        switch (kind) {
            case 0: {
                final List list = data;
                NullChecks.checkParameter(list, "data");
                final RealtimeFavoriteItem realtimeFavoriteItem = item;
                realtimeFavoriteItem.binding.showMoreButton.setVisibility(View.VISIBLE);
                realtimeFavoriteItem.binding.showMoreButton.setOnClickListener(new ClickAdapter(6, this, list));
                break;
            }
            default: {
                final List list2 = data;
                NullChecks.checkParameter(list2, "data");
                final RealtimeFavoriteItem realtimeFavoriteItem2 = item;
                int defaultStyle = RealtimeFavoriteItem.DEFAULT_STYLE;
                realtimeFavoriteItem2.refreshState();
                break;
            }
        }
    }
}
