/*
 * Shared function objects, one per kind, passed where a one-argument lambda is expected. Kinds 0
 * to 3, 5 and 6 cast their argument to a SemanticsPropertyReceiver and mark it as a heading; kind
 * 4 takes a Boolean and returns Unit; any other kind, as in INSTANCE7, treats the argument as a
 * Context and returns a new TextView with the link text style.
 */
package app.ui.compose

import android.content.Context
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import no.fylkestrafikk.tromsbillett.R

internal class SemanticsLambda(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> (p1 as SemanticsPropertyReceiver).applySemantics()
            1 -> (p1 as SemanticsPropertyReceiver).applySemantics()
            2 -> (p1 as SemanticsPropertyReceiver).applySemantics()
            3 -> (p1 as SemanticsPropertyReceiver).applySemantics()
            // Ignores the received flag
            4 -> {
                // The cast still runs, so a non-Boolean argument throws.
                p1 as Boolean
                Unit
            }
            5 -> (p1 as SemanticsPropertyReceiver).applySemantics()
            6 -> (p1 as SemanticsPropertyReceiver).applySemantics()
            else -> TextView(p1 as Context, null, 0, R.style.Text_Medium_Regular_Link)
        }
    }
    fun SemanticsPropertyReceiver.applySemantics() { heading() }

    companion object {
        val INSTANCE0 = SemanticsLambda(0)
        val INSTANCE1 = SemanticsLambda(1)
        val INSTANCE2 = SemanticsLambda(2)
        val INSTANCE3 = SemanticsLambda(3)
        val INSTANCE4 = SemanticsLambda(4)
        val INSTANCE5 = SemanticsLambda(5)
        val INSTANCE6 = SemanticsLambda(6)
        val INSTANCE7 = SemanticsLambda(7)
    }
}
