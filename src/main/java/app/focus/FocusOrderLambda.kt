package app.focus

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

// Kinds 0 to 2 make the first requester the previous one and the second the next one; any other
// kind swaps them.
class FocusOrderLambda(
    private val requesterFirst: FocusRequester,
    private val requesterSecond: FocusRequester,
    private val kind: Int,
) : (FocusProperties) -> Unit {
    override fun invoke(focusProperties: FocusProperties) {
        applyTo(focusProperties)
    }

    fun applyTo(focusProperties: FocusProperties) {
        // Kinds 0, 1 and 2 share one branch; any other value, negative ones included, takes the
        // swapped order.
        when (kind) {
            0, 1, 2 -> {
                focusProperties.previous = requesterFirst
                focusProperties.next = requesterSecond
            }

            else -> {
                // Same two settings with the requesters exchanged, so previous gets the second
                // requester here.
                focusProperties.next = requesterFirst
                focusProperties.previous = requesterSecond
            }
        }
    }
}
