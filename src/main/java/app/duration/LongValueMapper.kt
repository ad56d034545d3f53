/*
 * Maps a ButtonShape to a new ButtonShape, whose value comes from a_2.j applied to
 * DurationUnit.baseValue and the input's value.
 */
package app.duration

import androidx.compose.ui.graphics.a_2
import app.ui.canvas.ButtonShape
import ec.Callback
import kotlin.jvm.internal.Lambda

class LongValueMapper(arity: Int) : Lambda<Any?>(arity), Callback {

    override fun invoke(p1: Any?): ButtonShape {
        // A non-ButtonShape argument throws ClassCastException.
        val buttonShape = p1 as ButtonShape
        val duration = a_2.j(DurationUnit.baseValue, buttonShape.value)
        return ButtonShape(duration)
    }

    companion object {
        @JvmField
        val INSTANCE = LongValueMapper(1)
    }

}
