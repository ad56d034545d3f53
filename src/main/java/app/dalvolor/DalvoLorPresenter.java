/*
 * Holds the database, trace id and one CompositeDisposable for the place-editing screen.
 */
package app.dalvolor;

import io.reactivex.disposables.CompositeDisposable;

import no.calvadex.mobile.db.AppDatabase;
import no.calvadex.mobile.restful.TraceId;

/**
 * MVP presenter for DalvoLorActivity.
 */
public final class DalvoLorPresenter {
    public final String tag = "DalvoLorPresenter";
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final TraceId traceId;
    /**
     * The constructor does not set the view, so it stays null until something assigns it.
     */
    public DalvoLorView view;
    public final AppDatabase db;

    public DalvoLorPresenter(AppDatabase db, TraceId traceId) {
        this.db = db;
        this.traceId = traceId;
    }
}
