/*
 * Writes the outcome of the trip-actions check into the holder's cached items and its two states.
 * Success stores the response's action ids and user message. An error or lost network clears the
 * items and posts an empty list, leaving nothing to buy, with a fallback string in place of the
 * server's message. The strings come from the inherited context.
 */
package mividor.ui;

import android.content.Context;

import java.util.ArrayList;

import app.ticket2.AvailableActionsForTripResponse;
import loading.ContextRequest;
import no.calvadex.mobile.exception.AppException;
import no.fylkestrafikk.tromsbillett.R;

/**
 * The buy row's answer to v2/tripActions/check. The CityBikeCallback hub has no case for
 * this holder (its kinds 2 and 3 serve other versions of the screen); this is written from those
 * two kinds: the actions the trip can be bought with go to the holder (and its first state, which
 * enables the button), the server's message (or the retry text on an error, the offline text without
 * network) to its second state.
 */
public final class TripActionsCallback extends ContextRequest {
    private final MiviDorComposeViewHolder holder;

    public TripActionsCallback(MiviDorComposeViewHolder holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object data) {
        // The cast expects an AvailableActionsForTripResponse; any other result type throws
        // ClassCastException.
        AvailableActionsForTripResponse response = (AvailableActionsForTripResponse) data;
        // items is set before the states because LiveData.setValue notifies observers at once, so
        // they already see the matching items.
        holder.items = response.actionIds;
        // setValue must run on the main thread, so these callbacks are expected to arrive there.
        holder.fromPlaceState.setValue(response.actionIds);
        holder.toPlaceState.setValue(response.userMessage);
    }

    @Override
    public void onError(AppException e) {
        holder.items = null;
        // An empty list keeps the state's value a List for observers while offering no action to
        // buy.
        holder.fromPlaceState.setValue(new ArrayList<>());
        holder.toPlaceState.setValue(context.getString(R.string.try_again_later));
    }

    /** Offline: the row stays disabled and says so. */
    @Override
    public void onUnavailable() {
        holder.items = null;
        holder.fromPlaceState.setValue(new ArrayList<>());
        holder.toPlaceState.setValue(context.getString(R.string.offline_snackbar_text));
    }
}
