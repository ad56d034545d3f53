/*
 * Wraps a geocoder response stream so that, when called, it yields a stream of search rows built
 * from that response's places.
 */
package observables;

import java.util.concurrent.Callable;

import io.reactivex.Observable;

import no.calvadex.mobile.reise.search.PlaceMapper;

/**
 * A deferred source: kind 5 (SearchPresenter.subscribeResults defers the search through it) hands
 * out the geocoder's answer as place rows: each feature of the response, less the districts
 * (PlaceMapper FILTER_AREAS), as a search row (PLACE_ITEM); an answer without features emits
 * nothing, so the presenter shows its no-results row.
 */
public final class ObservableWrapper implements Callable {
    public final Observable observable;
    public final int kind;

    public ObservableWrapper(Observable observable, int kind) {
        this.observable = observable;
        this.kind = kind;
    }

    @Override
    public Object call() {
        // flatMapIterable turns each response into its filtered places, one emission per place,
        // and map turns each place into a row. The chain is only assembled here, so nothing runs
        // until a subscriber arrives.
        return observable
            .flatMapIterable(response -> (Iterable) PlaceMapper.Companion.getFILTER_AREAS().invoke(response))
            .map(place -> PlaceMapper.Companion.getPLACE_ITEM().invoke(place));
    }
}
