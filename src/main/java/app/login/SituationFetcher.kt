/*
 * Loads each situation id's details with an Apollo GraphQL query and turns the returned fragments
 * into Situation models.
 */
package app.login

import app.graphql.transit.GetSituationQuery
import app.logging.Logger
import app.util.fetchData
import app.util.query
import com.apollographql.apollo3.ApolloClient
import no.calvadex.mobile.reise.model.entur.Situation
import no.calvadex.mobile.restful.TraceId

internal suspend fun fetchSituations(
    situationIds: List<String>,
    traceId: TraceId,
    apolloClient: ApolloClient
): List<Situation> {
    // Ids are handled one after another in list order, and the result keeps that order.
    return situationIds.map { situationId ->
        Logger.v("RealtimeManager", "Henter detaljer for situation $situationId", traceId = traceId)
        val situationResponse = apolloClient.query("RealtimeManager", GetSituationQuery(situationId), traceId)
            .call.fetchData()
        // A reply lacking data, situation or fragment becomes null and is filtered out, so the
        // result can be shorter than the ids; no ids give an empty list.
        situationResponse.data?.situation?.situationFragment?.let(::Situation)
    }.filterNotNull()
}
