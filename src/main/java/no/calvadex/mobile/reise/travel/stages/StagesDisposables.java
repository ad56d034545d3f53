package no.calvadex.mobile.reise.travel.stages;

import io.reactivex.disposables.CompositeDisposable;

/**
 * A holder for disposable resources, used to track and manage RxJava subscriptions.
 */
public final class StagesDisposables {

    /**
     * One container per holder, so one dispose call can end all tracked subscriptions together.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
}
