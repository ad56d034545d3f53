package analytics

import android.content.Context
import no.calvadex.mobile.restful.TraceId

/** Logs an analytics [event] of a screen (AnalyticsLogger.logEvent without data). */
fun logEvent(context: Context?, traceId: TraceId?, event: String) = AnalyticsLogger.logEvent(context, traceId, event)
