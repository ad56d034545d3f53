/*
 * Holds two static helpers: one forwards a request launch unchanged to the Kotlin launchRequest
 * function, and the other joins a collection's values with commas.
 */
package app.format;

import java.util.Collection;
import java.util.Iterator;

/** Small text helpers shared by the query builders. */
public final class DateTimeFormatUtils {
    private DateTimeFormatUtils() {
    }

    /** Runs a loader coroutine with the data store and reports its result to the callback. */
    public static kotlinx.coroutines.Job launchRequest(app.upgrade.AppStatusHolder dataStoreManager, no.calvadex.mobile.restful.TraceId traceId, app.loading.BackupInfo callback, kotlin.jvm.functions.Function2 block) {
        // Returning the Job lets the caller cancel the request.
        return app.requests.LaunchRequestKt.launchRequest(dataStoreManager, traceId, callback, block);
    }

    /** The values' string forms joined by commas, e.g. {1,2} gives "1,2". */
    public static String toCommaSeparated(Collection<?> values) {
        StringBuilder builder = new StringBuilder();
        Iterator<?> it = values.iterator();
        // A comma is added only when another element follows, so there is no trailing comma. An
        // empty collection gives "" and a null element prints as "null".
        while (it.hasNext()) {
            builder.append(it.next());
            if (it.hasNext()) {
                builder.append(',');
            }
        }
        return builder.toString();
    }
}
