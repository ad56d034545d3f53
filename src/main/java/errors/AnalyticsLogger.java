/*
 * Looks up the app's MessageCode for the code and copies its code and text into a new
 * ErrorDetails.
 */
package errors;

import android.content.Context;

import no.calvadex.mobile.restful.MessageCode;

/** Builds the app's error for an error code (its own text error_<code>, else the general one). */
public final class AnalyticsLogger {
    /**
     * Only the static method is used; no instances.
     */
    private AnalyticsLogger() {
    }

    public static ErrorDetails createError(Context context, String code) {
        MessageCode messageCode = MessageCode.fromCode(context, code);
        return new ErrorDetails(messageCode.code, messageCode.text);
    }
}
