package app.compose

import l0.l_2
import te.b0_2

// Re-runs the composable with the same arguments when its scope is recomposed.
class ComposableInvoker(
    private val enabled: Boolean,
    private val content: (l_2, Int) -> Unit,
    private val changed: Int,
    private val default: Int,
) : (l_2, Int) -> Unit {
    override fun invoke(composer: l_2, changedFlags: Int) {
        // Bit 0 is always set on the stored changed flags; the flags given to invoke are not
        // passed on.
        b0_2.i(enabled, content, composer, l0.r_2.m(changed or 1), default)
    }
}
