/*
 * Builds a DELETE request with no query parameters and no extra headers, so its inherited buildUrl
 * yields the method path unchanged.
 */
package app.remote;

import android.content.Context;

import app.upgrade.AppStatusHolder;
import no.calvadex.mobile.restful.TraceId;
import defaults.EmptyListHolder;
import defaults.EmptyMapHolder;

public final class DeleteRequest extends QueryRequest {
    public DeleteRequest(AppStatusHolder dataStoreManager, Context context, String method, TraceId spanId, TraceId traceId) {
        super(dataStoreManager, context, FavoriteLinesCallback.DELETE, method, EmptyListHolder.EMPTY_LIST, spanId, traceId, EmptyMapHolder.EMPTY_MAP);
    }
}
