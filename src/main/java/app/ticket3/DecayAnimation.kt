/*
 * Keeps one reusable velocity vector for a decay animation and fills each of its components from
 * decaySpec.d at a given play time.
 */
package app.ticket3

class DecayAnimation(val decaySpec: u.f0_2) {
    val offset: Float
    lateinit var targetVector: u.t_2
    lateinit var velocityVector: u.t_2
    lateinit var anchorVector: u.t_2

    init {
        decaySpec.b()
        offset = 0.0f
    }

    fun updateVelocity(
        playTimeNanos: Long,
        velocity: u.t_2,
        anchor: u.t_2
    ): u.t_2 {
        // The vector is created once from the first velocity via c(), so later calls write into
        // and return that same instance.
        if (!::velocityVector.isInitialized) {
            velocityVector = velocity.c()
        }

        for (i in 0..<velocityVector.b()) {
            velocity.a(i)
            velocityVector.e(
                i,
                decaySpec.d(anchor.a(i), playTimeNanos)
            )
        }
        return velocityVector
    }
}
