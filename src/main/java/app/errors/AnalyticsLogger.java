/*
 * A static, non-instantiable entry point that parses ERROR content through the Kotlin ErrorInfo
 * singleton. It wraps the resulting MessageCode in this package's ErrorInfo, copying its code and
 * text.
 */
package app.errors;

import android.content.Context;

import org.json.JSONObject;

/** Error parsing under the name the instance check calls (app.error.ErrorInfo.fromJson). */
public final class AnalyticsLogger {
    private AnalyticsLogger() {
    }

    /** The ERROR topic's content ({code, message}) as the error to show. */
    public static ErrorInfo parseError(Context context, JSONObject content) {
        return new ErrorInfo(app.error.ErrorInfo.INSTANCE.fromJson(context, content));
    }
}
