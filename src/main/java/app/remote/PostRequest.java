/*
 * Builds a POST request that sends its JSON body to the method path, which buildUrl returns
 * unchanged.
 */
package app.remote;

import android.content.Context;

import no.calvadex.mobile.restful.TraceId;

import org.json.JSONObject;

import app.upgrade.AppStatusHolder;
import defaults.EmptyMapHolder;
import ticket.TraceIdFactory;

public final class PostRequest extends BodyRequest {
    // Each set bit in defaultMask replaces the matching argument with its default value.
    public PostRequest(AppStatusHolder dataStoreManager, Context context, String method, JSONObject requestJson, TraceId spanId, TraceId traceId, int defaultMask) {
        // Bit 8 sends an empty JSON object, 16 a fresh span id, 64 an empty header map instead of
        // null; the trace id is always used as given.
        super(dataStoreManager, context, FavoriteLinesCallback.POST, method, new JsonBody((defaultMask & 8) != 0 ? new JSONObject() : requestJson), (defaultMask & 16) != 0 ? TraceIdFactory.newTraceId() : spanId, traceId, (defaultMask & 64) != 0 ? EmptyMapHolder.EMPTY_MAP : null);
    }

    @Override
    public final String buildUrl() {
        return this.method;
    }
}
