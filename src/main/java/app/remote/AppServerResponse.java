/*
 * Wraps an HTTP reply from the app server, capturing its status code, headers, message code and
 * server date. The constructor accepts the reply only when the MessageCode header is present;
 * otherwise it reads the body for the log and throws AppException.
 */
package app.remote;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import helpers.ComposeNodeHelper;
import app.util.AppGlobals;
import no.calvadex.mobile.exception.AppException;
import no.calvadex.mobile.restful.TraceId;
import ticket.TraceIdFactory;

public final class AppServerResponse {
    public final long date;
    public final HttpURLConnection connection;
    public final int statusCode;
    public final Map headers;
    public final String messageCode;


    public AppServerResponse(HttpURLConnection connection, LinkedHashMap headers, BaseRequest request) throws IOException {
        this.connection = connection;
        this.headers = headers;
        this.statusCode = connection.getResponseCode();

        // The lookup is case-sensitive on the given map, so a header stored under another casing
        // counts as missing and leads to the exception below.
        String messageCode = (String) headers.get("MessageCode");

        TraceId traceId = request.traceId;

        if (messageCode != null) {
            this.messageCode = messageCode;

            // getHeaderFieldDate returns the fallback 0 when the Date header is absent or
            // unparseable; local time is then used instead and the gap is logged.
            long date = connection.getHeaderFieldDate("Date", 0);
            if (date == 0) {
                date = System.currentTimeMillis();
                AppGlobals.LOGGER.log(ApiLog.logTag, "Failed to parse header Date from AppServer!", null, traceId, request.spanId);
            }
            this.date = date;
        } else {
            String contentBody = TraceIdFactory.readBody(connection);
            AppGlobals.LOGGER.log(ApiLog.logTag, "Uventet HTTP:" + this.statusCode + " headers:" + headers + " body:" + contentBody, null, traceId, 20);
            throw new AppException(new IllegalArgumentException(ComposeNodeHelper.concat("Missing message code from app server headers. Http status code ", statusCode, " from ").append(request.method).toString()), false, traceId, 6);
        }
    }

}
