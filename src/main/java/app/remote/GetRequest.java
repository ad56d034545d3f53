/*
 * Builds a GET request whose query parameters are appended to the URL by the inherited buildUrl.
 */
package app.remote;

import android.content.Context;

import java.util.ArrayList;
import java.util.Map;

import app.upgrade.AppStatusHolder;
import no.calvadex.mobile.restful.TraceId;
import defaults.EmptyListHolder;
import defaults.EmptyMapHolder;
import ticket.TraceIdFactory;

public final class GetRequest extends QueryRequest {
    // Each set bit in defaultMask replaces the matching argument with its default value.
    public GetRequest(AppStatusHolder dataStoreManager, Context context, String method, ArrayList params, TraceId spanId, TraceId traceId, Map extraHeaders, int defaultMask) {
        // Bits 8, 16, 32 and 64 swap in an empty list, a fresh span id, a fresh trace id and an
        // empty header map; for example, mask 24 keeps the given trace id and headers.
        super(dataStoreManager, context, FavoriteLinesCallback.GET, method, (defaultMask & 8) != 0 ? EmptyListHolder.EMPTY_LIST : params, (defaultMask & 16) != 0 ? TraceIdFactory.newTraceId() : spanId, (defaultMask & 32) != 0 ? TraceIdFactory.newTraceId() : traceId, (defaultMask & 64) != 0 ? EmptyMapHolder.EMPTY_MAP : extraHeaders);
    }
}
