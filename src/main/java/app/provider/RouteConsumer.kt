package app.provider

import journey.query.JourneySearchState

/**
 * No-op route callback for callers that need one but ignore the route.
 */
object RouteConsumer : (JourneySearchState) -> Unit {
    /** The same no-op as the card's update callback. */
    val instance: callback.Callback get() = callback.Callback { }

    override fun invoke(route: JourneySearchState) {

    }
}
