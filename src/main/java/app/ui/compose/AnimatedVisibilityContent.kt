/*
 * Holds one shared instance whose composable invoke, run inside an AnimatedVisibilityScope, shows
 * a ShimmerPlaceholder as the animated content.
 */
package app.ui.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import common.ShimmerPlaceholder

class AnimatedVisibilityContent
private constructor(private val arity: Int) {


    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        ShimmerPlaceholder()
    }

    companion object {
        val INSTANCE = AnimatedVisibilityContent(3)
    }
}
