/*
 * Sends a web view's error console messages to the app log tagged with a trace id, and answers
 * geolocation prompts.
 */
package no.calvadex.mobile.activity.fragment;

import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

import app.service.Logger2;
import app.util.AppGlobals;
import no.calvadex.mobile.restful.TraceId;

public final class TraceWebChromeClient extends WebChromeClient {
    public final TraceId traceId;

    public TraceWebChromeClient(TraceId traceId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(traceId, "traceId");
        this.traceId = traceId;
    }

    /**
     * Only ERROR messages are logged, prefixed with [WebView console], with a null message turned
     * into empty text; every call returns true, even for null input, which tells the WebView the
     * message was handled.
     */
    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        if (consoleMessage != null) {
            ConsoleMessage.MessageLevel messageLevel = consoleMessage.messageLevel();
            if (messageLevel != null) {
                switch(messageLevel) {
                case ERROR: {
                    Logger2 logger = AppGlobals.LOGGER;
                    String tag = CityBikeFragment.TAG;
                    String message = consoleMessage.message();
                    Logger2.logError(tag, "[WebView console] ".concat(message == null ? "" : message), this.traceId);
                    break;
                }
                default:
                    break;
                }
            }
        }
        return true;
    }

    /**
     * Grants location to the asking origin with retain set to false, so the grant is not
     * remembered and later requests reach this method again; a null callback is ignored.
     */
    @Override
    public final void onGeolocationPermissionsShowPrompt(String str, GeolocationPermissions.Callback callback) {
        if (callback != null) {
            callback.invoke(str, true, false);
        }
    }
}
