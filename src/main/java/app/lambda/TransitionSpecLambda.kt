/*
 * Supplies the animation spec for each segment of an enter/exit transition. With caseIndex 0, it
 * takes the spec through owner.J for PreEnter to Visible and through owner.K for Visible to
 * PostExit. Any other segment, or a null along either chain, falls back to
 * androidx.compose.animation.a_2.c. Any other caseIndex returns a_2.b.
 */
package app.lambda

import androidx.compose.animation.EnterExitState
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import kotlin.jvm.internal.Lambda

class TransitionSpecLambda(
	@JvmField val owner: t.b0_2,
	@JvmField val caseIndex: Int,
) : Lambda<FiniteAnimationSpec<*>>(1), Function1<Transition.Segment<EnterExitState>, FiniteAnimationSpec<*>> {
	fun createSpec(segment: Transition.Segment<EnterExitState>): FiniteAnimationSpec<*> {
		return when (caseIndex) {
			0 -> with(segment) {
				if (EnterExitState.PreEnter isTransitioningTo EnterExitState.Visible) {
					// The safe call lets a missing spec become null, which the elvis operator
					// after the block replaces with a_2.c.
					owner.J.a.b?.c
				} else if (EnterExitState.Visible isTransitioningTo EnterExitState.PostExit) {
					owner.K.a.b?.c
				} else
					androidx.compose.animation.a_2.c
			} ?: androidx.compose.animation.a_2.c
			else -> with(segment) {
				// All three branches return a_2.b, so in this case the segment does not change the
				// result.
				if (EnterExitState.PreEnter isTransitioningTo EnterExitState.Visible) {
					androidx.compose.animation.a_2.b
				} else if (EnterExitState.Visible isTransitioningTo EnterExitState.PostExit) {
					androidx.compose.animation.a_2.b
				} else
					androidx.compose.animation.a_2.b
			}
		}
	}
	override fun invoke(segment: Transition.Segment<EnterExitState>): FiniteAnimationSpec<*> {
		return createSpec(segment)
	}
}
