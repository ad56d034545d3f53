/*
 * Base for requests carrying a JSON body; the parent constructor's auth lookup and status refresh
 * finish before the body is stored.
 */
package app.remote;

import android.content.Context;

import java.util.Map;

import app.upgrade.AppStatusHolder;
import no.calvadex.mobile.restful.TraceId;

public abstract class BodyRequest extends BaseRequest {
    public final JsonBody body;

    public BodyRequest(AppStatusHolder dataStoreManager, Context context, FavoriteLinesCallback type, String method, JsonBody body, TraceId spanId, TraceId traceId, Map extraHeaders) {
        super(dataStoreManager, context, type, method, spanId, traceId, extraHeaders);
        this.body = body;
    }

}
