package no.calvadex.mobile.activity.fragment

/**
 * Runs one of the pickup code screen's button actions, selected by [code].
 */
internal class ViewPickupCodeAction(
    private val pickupCodeFragment: ViewPickupCodeFragment,
    private val code: Int
) : () -> Unit {

    /**
     * 0 is receipt, 1 is share and 2 is cancel. Any other code, including negative ones, falls
     * through to repeat purchase.
     */
    override fun invoke() {
        when (code) {
            0 -> pickupCodeFragment.onReceiptClicked()
            1 -> pickupCodeFragment.onShareClick()
            2 -> pickupCodeFragment.onCancelClick()
            else -> pickupCodeFragment.onRepeatPurchaseClick()
        }
    }
}
