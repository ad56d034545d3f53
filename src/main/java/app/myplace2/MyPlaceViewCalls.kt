package app.myplace2

import androidx.constraintlayout.widget.ConstraintLayout
import app.view.ViewHost

/** Builds the row in [host] (the call form the adapter delegate uses for the member extension). */
fun MyPlaceView.createView(host: ViewHost): ConstraintLayout = with(this) { host.createView() }

/** The leg's first call (the call form the row binder uses). */
fun no.calvadex.mobile.reise.model.entur.TransportLeg.getFromEstimatedCall() = fromEstimatedCall

fun no.calvadex.mobile.reise.model.entur.EstimatedCall.getQuay() = quay

/** The error's header text for a row (RuterError.getErrorHeader). */
fun app.error.RuterError.getErrorHeader2(context: android.content.Context, stopName: String?): String =
    getErrorHeader(context, stopName)
