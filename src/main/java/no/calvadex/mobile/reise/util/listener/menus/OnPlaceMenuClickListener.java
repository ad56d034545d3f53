/*
 * When the bound view is clicked, hides the keyboard and asks the place to build its popup menu
 * for the activity, view and trace id. It then disables the item ids given at construction and
 * shows the menu. The menu's items come from Place.getPopMenu; this class changes only whether
 * they are enabled. onMenuItemClick acts on the view-departures item only, and only when the
 * shared database instance is non-null.
 */
package no.calvadex.mobile.reise.util.listener.menus;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import kotlin.jvm.internal.Intrinsics;

import no.calvadex.mobile.reise.model.entur.Place;
import no.calvadex.mobile.restful.TraceId;

import app.util2.AppUtilsKt;

import no.calvadex.mobile.db.AppDatabase;
import no.fylkestrafikk.tromsbillett.R;

/**
 * Click handler that opens a place's popup menu with selected items disabled, and handles the
 * menu's item clicks.
 */
public final class OnPlaceMenuClickListener implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {
    public final Place place;
    public final Activity activity;
    public final TraceId traceId;
    /**
     * Null when no ids were passed, so readers must check for null before the length.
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
        // An empty varargs array is stored as null, so onClick skips looking up the menu entirely.
        if (!(inactiveMenuItems.length == 0)) {
            this.inactiveMenuItems = inactiveMenuItems;
        } else {
            this.inactiveMenuItems = null;
        }
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        AppUtilsKt.hideKeyboard(activity, view);
        // A new popup is built on every click, so items disabled here never carry over to a later
        // click.
        PopupMenu popup = place.getPopMenu(activity, view, traceId);
        if (inactiveMenuItems != null && !(inactiveMenuItems.length == 0)) {
            Menu menu = popup.getMenu();
            Intrinsics.checkNotNullExpressionValue(menu, "getMenu(...)");

            // Disable every menu item listed as inactive
            for (int itemId : inactiveMenuItems) {
                MenuItem item = menu.findItem(itemId);
                // Ids that this place's menu does not contain are skipped without error.
                if (item != null) {
                    item.setEnabled(false);
                }
            }
        }
        popup.show();
    }

    /**
     * "View departures" runs the place's own click action (a stop place loads its lines and
     * quays); other items are left to the caller.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        AppDatabase db = AppDatabase.INSTANCE;
        // When AppDatabase.INSTANCE is null, even the departures item falls through to return
        // false.
        if (item.getItemId() == R.id.view_departures && db != null) {
            place.onClick(activity, db);
            return true;
        }
        // Returning false reports the item as not handled, leaving it to other menu handlers.
        return false;
    }
}
