package app.analytics

import android.content.Context
import no.calvadex.mobile.restful.TraceId

/** Logs [event] with its [data] through the app's analytics logger. */
fun Context.logAnalyticsEvent(traceId: TraceId?, event: String, data: Map<*, *>? = null) =
    analytics.AnalyticsLogger.logEvent(this, traceId, event, data)
