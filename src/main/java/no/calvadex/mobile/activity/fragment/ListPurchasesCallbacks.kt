package no.calvadex.mobile.activity.fragment

/**
 * Callbacks run after the purchase list has been shown.
 */
object ListPurchasesCallbacks {
    /** Nothing to do after the update. */
    @JvmField
    val DEFAULT: () -> Unit = {}
}
