/*
 * Paints characters with a shader made from brush, plus an optional fixed alpha. derivedStateOf
 * rebuilds the shader only when colorState changes.
 */
package app.textstyle

import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import d1.f_2
import app.ui.canvas.k0_2
import kotlin.math.roundToInt

class AlphaBrushSpan(val brush: k0_2, val alpha: Float) : UpdateAppearance, CharacterStyle() {
    val colorState = mutableStateOf(f_2.c)
    val shader = derivedStateOf {
        brush.createShader(colorState.value)
    }

    override fun updateDrawState(paint: TextPaint) {
        // A NaN alpha leaves the paint's alpha untouched.
        if (!alpha.isNaN()) {
            // Alpha is clamped to 0..1 and scaled to 0..255, so 0.5 gives 127.5, which rounds to
            // 128.
            paint.alpha = (alpha.coerceIn(0f, 1f) * 255).roundToInt()
        }
        paint.shader = shader.value
    }
}
