package no.calvadex.mobile.activity.fragment

import app.ticket2.FadeAnimator

/**
 * A fragment that owns the snackbar slot its controllers show messages in.
 */
interface FragmentSnackbarProvider {
    val fragmentSnackbar: FadeAnimator

    companion object {
        /** Logs a user action of a screen as an analytics event (the travel tab's taps and deletes). */
        fun show(context: android.content.Context?, traceId: no.calvadex.mobile.restful.TraceId?, event: String) {
            analytics.AnalyticsLogger.logEvent(context, traceId, event)
        }
    }
}
