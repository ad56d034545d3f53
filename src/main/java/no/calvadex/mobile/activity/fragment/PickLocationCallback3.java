/*
 * Loads searchable names for the location picker and then reruns its search. Kind 0 expects a list
 * of stops and any other kind a list of zones. On success each name is added to the fragment's
 * searchable set and the stored query is searched again with the stored context. On failure both
 * kinds log the error and show it through the fragment's dialog controller.
 */
package no.calvadex.mobile.activity.fragment;

import android.content.Context;

import java.util.HashSet;
import java.util.List;

import app.fragment.controller.ErrorDialogController;
import app.loading.LocalRequest;
import app.service.Logger2;
import app.transit.StopItem;
import app.transit.ZoneItem;
import app.util.AppGlobals;
import no.calvadex.mobile.exception.AppException;

public final class PickLocationCallback3 extends LocalRequest {
    public final int kind;
    public final Context context;
    public final PickLocationFragment fragment;
    /**
     * The text searched once the names have been added.
     */
    public final String query;

    public PickLocationCallback3(Context context, PickLocationFragment pickLocationFragment, String str, int kind) {
        super(context);
        this.kind = kind;
        this.context = context;
        this.fragment = pickLocationFragment;
        this.query = str;
    }

    @Override
    public final void onError(AppException e) {
        PickLocationFragment fragment = this.fragment;
        // Kind 0 logs with the fragment's trace id and other kinds log the throwable without one;
        // both then need the dialog controller to be set, or the uninitialized property error is
        // thrown.
        switch (this.kind) {
        case 0: {
            Logger2 logger = AppGlobals.LOGGER;
            Logger2.logException(PickLocationFragment.TAG, e.toString(), e, fragment.getFragmentTraceId());
            ErrorDialogController dialogController = fragment.dialogController;
            if (dialogController == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("dialogController");
                throw null;
            }
            dialogController.showError(e, 0);
            return;
        }
        default: {
            Logger2 logger = AppGlobals.LOGGER;
            Logger2.logThrowable(PickLocationFragment.TAG, e.toString(), e, false, 24);
            ErrorDialogController dialogController = fragment.dialogController;
            if (dialogController == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("dialogController");
                throw null;
            }
            dialogController.showError(e, 0);
            return;
        }
        }
    }

    @Override
    public final void onSuccess(Object data) {
        // Both kinds take the same path; onSearchResults switches on kind to read stop or zone
        // items.
        switch (this.kind) {
        case 0:
            onSearchResults((List) data);
            return;
        default:
            onSearchResults((List) data);
            return;
        }
    }

    public final void onSearchResults(List list) {
        Context context = this.context;
        String query = this.query;
        PickLocationFragment fragment = this.fragment;
        switch (this.kind) {
        case 0:
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "data");
            // The set ignores repeats, so stops named A, A and B add two entries; an empty list
            // adds none but the search still runs.
            for (StopItem item : (List<StopItem>) list) {
                fragment.getSearchableContent().add(item.stop.stopName);
            }
            // The search runs after the names are added, so it sees the new content.
            fragment.runSearch(query, context);
            return;
        default:
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "data");
            for (ZoneItem item : (List<ZoneItem>) list) {
                HashSet set = fragment.getSearchableContent();
                set.add(item.zone.zoneName);
            }
            fragment.runSearch(query, context);
            return;
        }
    }
}
