/*
 * Two static shortcuts over analytics.AnalyticsLogger: one tags the event with the screen name and
 * no trace, the other with a trace and no extra data.
 */
package rk;

import android.content.Context;

/**
 * Screen-scoped analytics events (e.g. the my-places reorder): logged through
 * analytics.AnalyticsLogger with the screen's name as data.
 */
public final class AnalyticsLogger {
   private AnalyticsLogger() {
   }

   public static void logEvent(Context context, String screenName, String event) {
      // The data is a one-entry unmodifiable map from "screen" to the given name.
      analytics.AnalyticsLogger.logEvent(context, null, event, java.util.Collections.singletonMap("screen", screenName));
   }

   /** An event of a traced flow (app.callbacks.DispatchLambda kind 14: the trip tapped in the results). */
   public static void logEvent(Context context, no.calvadex.mobile.restful.TraceId traceId, String event) {
      analytics.AnalyticsLogger.logEvent(context, traceId, event, null);
   }
}
