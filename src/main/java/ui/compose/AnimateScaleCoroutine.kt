/*
 * Suspends while the purchase's animatable springs to 0, with stiffness 400 and a rest threshold
 * of 0.5; the body matches AnimateAlphaCoroutine's.
 */
package ui.compose

import androidx.compose.animation.core.spring
import kotlinx.coroutines.CoroutineScope

class AnimateScaleCoroutine(val purchase: PurchaseSource2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val source = purchase.animatable
        val animationSpec = spring(stiffness = 400.0f, visibilityThreshold = 0.5f)
        source.animateTo(0.0f, animationSpec)
    }
}
