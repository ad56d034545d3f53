package no.calvadex.mobile.activity.fragment

/**
 * The pickup-code screen's load callback under the name its fragment uses: ViewPickupCodeLoader
 * (the compiled request: it observes the stored code's live data for the view's lifetime).
 */
typealias PickupCodeObserver = ViewPickupCodeLoader
