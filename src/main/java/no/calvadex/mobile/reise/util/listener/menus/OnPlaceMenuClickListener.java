package no.calvadex.mobile.reise.util.listener.menus;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import kotlin.jvm.internal.Intrinsics;

import app.callbacks.DispatchLambda;

import no.calvadex.mobile.reise.model.entur.Place;
import no.calvadex.mobile.restful.TraceId;

import collections.ArraySequence;

import sequences.FavoriteLinesCallback;
import sequences.MyPlaceItem;
import sequences.MyPlaceUITag;
import sequences.SequenceOps;

import queries.ApolloQueries;

/**
 * Click handler that opens a place's popup menu with selected items disabled.
 */
public final class OnPlaceMenuClickListener implements View.OnClickListener {
    public final Place place;
    public final Activity activity;
    public final TraceId traceId;
    /**
     * Null when no inactive item ids were passed.
     */
    public final int[] inactiveMenuItems;

    public OnPlaceMenuClickListener(
        Place place,
        Activity context,
        TraceId traceId,
        int... inactiveMenuItems
    ) {
        Intrinsics.checkNotNullParameter(place, "place");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(traceId, "traceId");
        Intrinsics.checkNotNullParameter(inactiveMenuItems, "inactiveMenuItems");
        this.place = place;
        activity = context;
        this.traceId = traceId;
        // An empty varargs array is stored as null, so onClick can skip disabling with one check.
        if (!(inactiveMenuItems.length == 0)) {
            this.inactiveMenuItems = inactiveMenuItems;
        } else {
            this.inactiveMenuItems = null;
        }
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The keyboard is hidden before the popup is shown.
        ApolloQueries.hideKeyboard(activity, view);
        PopupMenu popup = place.getPopMenu(activity, view, traceId);
        // Items are disabled only after the menu has been built and before it is shown; once the
        // menu is visible, a user could pick one.
        if (inactiveMenuItems != null && !(inactiveMenuItems.length == 0)) {
            Menu menu = popup.getMenu();
            Intrinsics.checkNotNullExpressionValue(menu, "getMenu(...)");

            // Disable every menu item listed as inactive
            MyPlaceUITag menuItems = SequenceOps.menuItems(
                inactiveMenuItems.length == 0 ? FavoriteLinesCallback.INSTANCE : new ArraySequence(inactiveMenuItems, 2),
                new DispatchLambda(menu, 15)
            );
            MyPlaceItem iterator = new MyPlaceItem(menuItems);
            while (iterator.hasNext()) {
                ((MenuItem) iterator.next()).setEnabled(false);
            }
        }
        popup.show();
    }
}
