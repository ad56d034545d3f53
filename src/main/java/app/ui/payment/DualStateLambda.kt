/*
 * Wraps a captured text style and content lambda so a composer can render them later, through
 * FieldContent.Render for kind 0 and FieldDefaults.Render for any other kind.
 */
package app.ui.payment

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.text.TextStyle
import design.FieldDefaults

class DualStateLambda(val state: TextStyle, val content: Function2<*, *, *>, val flags: Int, val kind: Int) : Function2<Composer, Int, Unit> {
  override fun invoke(p1: Composer, p2: Int) {
    val c = updateChangedFlags(flags or 1)
    when (kind) {
      0 -> FieldContent.Render(state, content, p1, c)
      else -> FieldDefaults.Render(state, content, p1, c)
    }
  }
}
