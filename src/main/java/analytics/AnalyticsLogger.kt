package analytics

import android.content.Context
import androidx.fragment.app.Fragment
import app.service.Logger2
import no.calvadex.mobile.restful.TraceId

/**
 * Usage events (screens shown, buttons and actions used). There is no analytics service in this
 * build, so the events go to the app's log under the tag "Analytics", with their trace id and data.
 */
object AnalyticsLogger {
    private const val TAG = "Analytics"

    /** The name a screen is reported under: its class name without the Fragment suffix. */
    @JvmStatic
    fun screenNameOf(fragment: Fragment): String = fragment.javaClass.simpleName.removeSuffix("Fragment")

    @JvmStatic
    fun screenName(fragment: Fragment): String = screenNameOf(fragment)

    @JvmStatic
    fun trackScreen(fragment: Fragment, traceId: TraceId?, screenName: String) =
        Logger2.logEvent(TAG, traceId, "screen_view $screenName", null)

    @JvmStatic
    fun logScreenView(fragment: Fragment, traceId: TraceId?, screenName: String) = trackScreen(fragment, traceId, screenName)

    @JvmStatic
    @JvmOverloads
    fun logEvent(context: Context?, traceId: TraceId?, event: String, data: Map<*, *>? = null) =
        Logger2.logEvent(TAG, traceId, event, data)

    @JvmStatic
    fun trackEvent(context: Context?, traceId: TraceId?, event: String) = logEvent(context, traceId, event, null)

    @JvmStatic
    fun trackButton(context: Context?, traceId: TraceId?, button: String, data: Map<*, *>?) =
        logEvent(context, traceId, button, data)
}
