/*
 * Lets the search screen use its own names for the shared controllers and adds two small location
 * helpers as extensions on LocationFragment.
 */
package controller

import app.fragment.controller.ErrorDialogController
import app.fragment.controller.LocationFragment
import app.transit.CachedSelection

/** The search screen's names for the error-dialog and location controllers (SearchFragment). */
typealias DialogController = ErrorDialogController
/**
 * Aliases add no type of their own, so LocationController and LocationFragment are interchangeable
 * everywhere.
 */
typealias LocationController = LocationFragment

/** The last location found, while it is fresh (null before the first fix or when stale). */
fun LocationFragment.getLastLocation(): CachedSelection? = savedLocation

/** Turning updates on asks for the location without prompting; the result reaches the callback. */
fun LocationFragment.setLocationUpdatesEnabled(enabled: Boolean) {
    // Only true acts, and each true call asks again; false leaves any request already made as it
    // is.
    if (enabled) {
        requestLocation(false)
    }
}
