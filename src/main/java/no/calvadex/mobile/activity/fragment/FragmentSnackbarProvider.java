package no.calvadex.mobile.activity.fragment;

import android.content.Context;

import analytics.AnalyticsLogger;
import app.ticket2.FadeAnimator;
import no.calvadex.mobile.restful.TraceId;

/**
 * Lets a fragment reach the host's snackbar animator without knowing the host type.
 */
public interface FragmentSnackbarProvider {

    FadeAnimator getFragmentSnackbar();

    /** Logs a user action of a screen as an analytics event (the travel tab's taps and deletes). */
    static void show(Context context, TraceId traceId, String event) {
        AnalyticsLogger.logEvent(context, traceId, event);
    }
}
