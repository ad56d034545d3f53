/*
 * With caseIndex 0, reports whether the transition is settled in PostExit, meaning both its
 * current and target states are PostExit. Otherwise, returns the largest long value across the h
 * entries of its animations and the l values of its child transitions. Both checks start from 0,
 * so a transition with neither yields 0.
 */
package app.lambda

import androidx.compose.animation.EnterExitState
import androidx.compose.animation.core.Transition
import kotlin.jvm.internal.Lambda

class MaxLayoutDurationLambda(
	@JvmField val state: Transition<*>,
	@JvmField val caseIndex: Int,
) : Lambda<Any>(0), Function0<Any> {
	override fun invoke(): Any {
		return when (caseIndex) {
			0 -> {
				state.currentState == EnterExitState.PostExit && state.targetState == EnterExitState.PostExit
			}
			else -> {
				var max = 0L
				val animations = state.h
				val animationCount = animations.size
				for (i in 0 until animationCount) {
					max = Math.max(max, (animations[i] as u.p1_2).a().h)
				}
				val transitions = state.i
				val transitionCount = transitions.size
				for (i in 0 until transitionCount) {
					max = Math.max(max, ((transitions[i] as Transition<*>).l.value as Number).toLong())
				}

				max
			}
		}
	}
}
