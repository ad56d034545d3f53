/*
 * Passes this context, the trace id and the fragment to the analytics logger's start call when a
 * favourites screen opens.
 */
package app.favorites

import analytics.AnalyticsLogger
import android.content.Context
import androidx.fragment.app.Fragment
import no.calvadex.mobile.restful.TraceId

/** Starts a favourites list screen: logs its screen view, as the realtime views do when they are set up. */
fun Context.setupFavorites(traceId: TraceId, fragment: Fragment) {
    AnalyticsLogger.start(this, traceId, fragment)
}
