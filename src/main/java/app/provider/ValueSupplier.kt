package app.provider

import android.graphics.Color
import app.effects.ColorFade
import java.security.cert.X509Certificate
import kotlin.math.roundToInt
import zl.m_2

private class ValueSupplier(val target: Any, val mode: Int) : () -> Any {
    override fun invoke(): Any {
        // Mode selects the behaviour and fixes the expected target type; a mismatched target
        // throws a ClassCastException.
        when (mode) {
            0 -> {
                // Swap the from and to places of the entered route
                val view = target as RouteCardView
                val enteredRoute = view.enteredRoute
                val from = enteredRoute.from
                enteredRoute.from = enteredRoute.to
                enteredRoute.to = from
                view.refresh()
                // Cleared only after refresh so the swapped route is drawn before another swap can
                // be queued.
                view.swapPending = false
                return Unit
            }
            1 -> {
                val fade = target as ColorFade
                val base = fade.baseColor
                // Only alpha is scaled; e.g. alpha 200 with factor 0.5 gives 100, colour channels
                // unchanged.
                val factor = fade.alpha
                val baseFaded = Color.argb(
                    (Color.alpha(base) * factor).roundToInt(),
                    Color.red(base),
                    Color.green(base),
                    Color.blue(base)
                )
                val highlight = fade.highlightColor
                val highlightFaded = Color.argb(
                    (Color.alpha(highlight) * factor).roundToInt(),
                    Color.red(highlight),
                    Color.green(highlight),
                    Color.blue(highlight)
                )
                // Mirrored order base, highlight, highlight, base gives a symmetric gradient.
                return intArrayOf(baseFaded, highlightFaded, highlightFaded, baseFaded)
            }
            else -> {
                val handshake = (target as m_2).e
                // Throws if the handshake is null or an entry is not an X509Certificate.
                return handshake!!.a().map { it as X509Certificate }
            }
        }
    }
}
