package app.focus

import compose.focus.h_2
import compose.focus.m_2

// Kinds 0 to 2 hand the first requester to d and the second to a; any other kind swaps them.
class FocusOrderLambda(
    private val requesterFirst: m_2,
    private val requesterSecond: m_2,
    private val kind: Int,
) : (h_2) -> Unit {
    override fun invoke(focusProperties: h_2) {
        applyTo(focusProperties)
    }

    fun applyTo(focusProperties: h_2) {
        // Kinds 0, 1 and 2 share one branch; any other value, negative ones included, takes the
        // swapped order.
        when (kind) {
            0, 1, 2 -> {
                focusProperties.d(requesterFirst)
                focusProperties.a(requesterSecond)
            }

            else -> {
                // Same two calls with the requesters exchanged, so d gets the second requester
                // here.
                focusProperties.a(requesterFirst)
                focusProperties.d(requesterSecond)
            }
        }
    }
}
