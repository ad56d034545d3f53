/*
 * Builds a PUT request whose JSON body goes to the method path, returned unchanged by buildUrl;
 * the mask constructor delegates to the primary one.
 */
package app.remote;

import android.content.Context;

import java.util.Map;

import no.calvadex.mobile.restful.TraceId;

import org.json.JSONObject;

import app.upgrade.AppStatusHolder;
import defaults.EmptyMapHolder;
import ticket.TraceIdFactory;

public final class PutRequest extends BodyRequest {
    public PutRequest(AppStatusHolder dataStoreManager, Context context, String method, JsonBody body, TraceId spanId, TraceId traceId, Map extraHeaders) {
        super(dataStoreManager, context, FavoriteLinesCallback.PUT, method, body, spanId, traceId, extraHeaders);
    }

    @Override
    public final String buildUrl() {
        return this.method;
    }

    // Each set bit in defaultMask replaces the matching argument with its default value.
    public PutRequest(AppStatusHolder dataStoreManager, Context context, String method, JSONObject requestJson, TraceId spanId, TraceId traceId, int defaultMask) {
        // Bit 8 sends an empty JSON object, 16 makes a new span id, and 64 gives an empty header
        // map where otherwise null is passed; mask 72 thus sends {} with an empty header map.
        this(dataStoreManager, context, method, new JsonBody((defaultMask & 8) != 0 ? new JSONObject() : requestJson), (defaultMask & 16) != 0 ? TraceIdFactory.newTraceId() : spanId, traceId, (defaultMask & 64) != 0 ? EmptyMapHolder.EMPTY_MAP : null);
    }
}
