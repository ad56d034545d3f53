/*
 * Adapts a plain Kotlin function to the zero-arity Lambda type; invoke runs the wrapped action
 * each time it is called.
 */
package no.calvadex.mobile.reise.travel.findjourney

import kotlin.jvm.internal.Lambda

/**
 * A no-argument callback of the travel-planner list (the info message's close action), handed to
 * app.infomessage.InfoMessageAdapter, which keeps it as its item action.
 */
class FindJourneyLambda(private val action: () -> Unit) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() = action()
}
