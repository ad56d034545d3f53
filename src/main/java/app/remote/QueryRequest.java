/*
 * Base for requests that carry their data as URL query parameters, turning a list of name/value
 * pairs into the request path with buildUrl.
 */
package app.remote;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.upgrade.AppStatusHolder;
import kotlin.jvm.internal.Intrinsics;
import no.calvadex.mobile.restful.TraceId;
import kotlin.Pair;

public abstract class QueryRequest extends BaseRequest {
    public final List params;

    public QueryRequest(AppStatusHolder dataStoreManager, Context context, FavoriteLinesCallback type, String method, List params, TraceId spanId, TraceId traceId, Map extraHeaders) {
        super(dataStoreManager, context, type, method, spanId, traceId, extraHeaders);
        this.params = params;
    }

    @Override
    public final String buildUrl() throws UnsupportedEncodingException {
        // Names go in raw and only values are URL-encoded as UTF-8, so method search with pairs
        // (q, "a b") and (n, "3") becomes search?q=a+b&n=3; empty params leave just the method.
        StringBuilder url = (new StringBuilder(this.method));
        List params = this.params;
        if (!params.isEmpty()) {
            url.append("?");
            Iterator<Pair> iter = params.iterator();
            while (iter.hasNext()) {
                // Each list element must be a Pair of two Strings, or the casts throw
                // ClassCastException.
                Pair param = iter.next();
                url.append((String) param.getFirst()).append("=").append(URLEncoder.encode((String) param.getSecond(), "UTF-8"));
                if (iter.hasNext()) {
                    url.append("&");
                }
            }
        }
        String urlToString = url.toString();
        Intrinsics.checkNotNullExpressionValue(urlToString, "toString(...)");
        return urlToString;
    }
}
