/*
 * Packs a request's trace id, its result model and any error into one Bundle, under the keys t,
 * the ModelFactory class name and re.
 */
package app.restful.result;

import android.os.Bundle;

import app.model.ModelFactory;

import app.model.TicketModel;

import app.ticket2.Bundleable;

import no.calvadex.mobile.restful.TraceId;

/**
 * Bundleable holding a request result along with its trace id and error.
 */
public final class TraceBundle implements Bundleable {

    public final TraceId traceId;
    public final TicketModel result;
    public final Exception error;

    public TraceBundle(TraceId traceId, TicketModel result, Exception error) {
        this.traceId = traceId;
        this.result = result;
        this.error = error;
    }

    @Override
    public Bundle toBundle() {
        final Bundle b = new Bundle();
        // traceId and result are dereferenced here, so both must be non-null; error may be null
        // because putSerializable accepts it.
        b.putString("t", traceId.value);
        b.putBundle(ModelFactory.className, result.toBundle());
        b.putSerializable("re", error);
        return b;
    }
}
