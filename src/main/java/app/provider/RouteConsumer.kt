package app.provider

import journey.query.JourneySearchState

/**
 * No-op route callback for callers that need one but ignore the route.
 */
private object RouteConsumer : (JourneySearchState) -> Unit {
    override fun invoke(route: JourneySearchState) {

    }
}
