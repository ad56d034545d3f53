/*
 * Common base for app-server requests. It stores the method path, HTTP type, trace ids and extra
 * headers. At construction it fetches the auth header and may refresh app status. Subclasses
 * supply buildUrl, and because this constructor runs first, their own fields are still unset while
 * it works.
 */
package app.remote;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import app.login.AuthLogTag;
import app.payment2.FavoriteActions;
import app.payment2.TicketService;
import app.upgrade.AppStatusHolder;
import no.calvadex.mobile.restful.TraceId;

public abstract class BaseRequest {
    public final Context context;
    public final String authHeader;
    public final Map extraHeaders;
    public final FavoriteLinesCallback requestType;
    public final String method;
    public final TraceId spanId;
    public final TraceId traceId;

    public BaseRequest(AppStatusHolder dataStoreManager, Context context, FavoriteLinesCallback type, String method, TraceId spanId, TraceId traceId, Map extraHeaders) {
        this.context = context;
        this.requestType = type;
        this.method = method;
        this.spanId = spanId;
        this.traceId = traceId;
        this.extraHeaders = extraHeaders;
        boolean isInstance = method.equals("v2/instance") && type == FavoriteLinesCallback.POST;
        boolean isGetAppStatus = method.equals("status") && type == FavoriteLinesCallback.GET;
        // migrate skips the status refresh for any HTTP type, unlike the two checks above, which
        // also require a specific type.
        boolean migrate = method.equals("v2/migrate/sapi");
        // Creating an instance is sent without an auth header
        if (isInstance) {
            this.authHeader = null;
        } else {
            String authLogTag = AuthLogTag.logTag;
            this.authHeader = FavoriteActions.getAuthHeader(context, dataStoreManager, traceId);
        }

        // Example: a GET to status with an update pending skips the refresh, while a POST to
        // status triggers it.
        if ((!isInstance && !isGetAppStatus) && dataStoreManager.appStatus.isUpdateNeeded() && !migrate) {
            TicketService.refresh(context, dataStoreManager, traceId);
        }
    }


    public abstract String buildUrl() throws UnsupportedEncodingException;
}
