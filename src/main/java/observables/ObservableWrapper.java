package observables;

import java.util.concurrent.Callable;

import io.reactivex.Observable;

/**
 * A deferred source: kind 5 hands out the wrapped observable itself when subscribed
 * (SearchPresenter.subscribeResults defers the search through it).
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
        return observable;
    }
}
