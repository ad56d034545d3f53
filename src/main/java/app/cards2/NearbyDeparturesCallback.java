/*
 * Adapts the request callbacks of BackupInfo to one RealtimeNearbyView. Starting a request shows
 * the view's offline page controller with the loading spinner text, and finishing hides it. Both
 * kinds of error go to the controller's onError with the same extra arguments, and successful data
 * goes only into the list adapter.
 */
package app.cards2;

import java.util.List;

import app.cards.FavoriteStopsAdapter;
import app.loading.BackupInfo;
import app.model.RealtimeFavorite;
import no.calvadex.mobile.exception.AppException;
import no.calvadex.mobile.exception.ServerException;
import no.calvadex.mobile.view.module.realtime.RealtimeNearbyView;

/**
 * Receives the departures of the nearest stops (app.login.NearbyDeparturesFetch) for the nearby
 * view: shows them in its list, or its offline/error state when the fetch fails.
 */
public final class NearbyDeparturesCallback extends BackupInfo {
    public final RealtimeNearbyView view;

    public NearbyDeparturesCallback(RealtimeNearbyView view) {
        super(view.getContext());
        this.view = view;
    }

    @Override
    public void onRequestStarted() {
        view.offlinePageController.onAction(no.fylkestrafikk.tromsbillett.R.string.dialog_loading_spinner);
    }

    @Override
    public void onRequestFinished() {
        view.offlinePageController.hide();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object data) {
        // The data is set only when titleText's adapter is a FavoriteStopsAdapter; with any other
        // adapter, or none, the result is dropped. The data is taken to be a list of
        // RealtimeFavorite.
        if (view.binding.titleText.getAdapter() instanceof FavoriteStopsAdapter) {
            ((FavoriteStopsAdapter) view.binding.titleText.getAdapter()).setItems((List<RealtimeFavorite>) data);
        }
    }

    @Override
    public void onError(AppException e) {
        view.offlinePageController.onError(e, 0, null);
    }

    @Override
    public void onServerError(ServerException e) {
        view.offlinePageController.onError(e, 0, null);
    }
}
