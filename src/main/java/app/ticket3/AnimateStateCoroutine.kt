/*
 * Runs one animation of the owner to its end and reports why it stopped. The initial value is
 * converted through owner.a into owner.c.f. The start velocity from the spec goes into owner.e,
 * and owner.d is set to true. A fresh u.o_2 is then built from owner.c's fields, and u.e_2.d
 * drives the frames through a variant-0 StateUpdateLambda, which may raise the shared needMore
 * flag.
 */
package app.ticket3

import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

class AnimateStateCoroutine(
    private val owner: u.d_2,
    private val initialValue: Any?,
    private val animationSpec: u.j_2,
    private val startTime: Long,
    private val onUpdate: ((u.d_2) -> Unit)?
) {

    suspend operator fun invoke(): u.l_2 {
        val owner = owner
        return try {
            owner.c.f = owner.a.a(initialValue) as u.t_2
            val initialVelocity = animationSpec.e()
            owner.e.value = initialVelocity
            owner.d.value = true
            val internalState = owner.c
            val currentState = internalState.e.value
            val currentVelocity = u.e_2.h(internalState.f)
            val anim = u.o_2(
                internalState.b, currentState, currentVelocity,
                internalState.j,
                Long.MIN_VALUE,
                internalState.n
            )
            val needMore = Ref.BooleanRef()
            // Applies each frame to the owner and passes the owner to onUpdate
            val animUpdate = StateUpdateLambda(
                owner,
                anim,
                onUpdate,
                needMore,
                0
            )
            u.e_2.d(anim, animationSpec, startTime, animUpdate)
            // needMore is raised only when a frame's value was replaced by owner.c(...) in the
            // update lambda, so that case yields 1 and every other finished run yields 2.
            val endReason = if (!needMore.element) 2 else 1
            u.d_2.a(owner)
            u.l_2(anim, endReason)
        } catch (e: CancellationException) {
            // u.d_2.a(owner) runs on both the normal and the cancelled path, and the cancellation
            // is rethrown so the caller still sees it.
            u.d_2.a(owner)
            throw e
        }
    }
}
