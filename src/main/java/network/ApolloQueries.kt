/*
 * Wraps the two trip queries so that callers get a typed flow of trip patterns. Each trackedQuery
 * casts its query, runs it through the client's query helper with a tracking tag and a trace id,
 * and pairs the resulting call with a reader that turns the untyped response data into a TripList.
 * TrackedTripCall.toFlow then runs the call and wraps each response's data in TripResponse and
 * TripData.
 */
package network

import app.util.query
import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.ApolloClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import no.calvadex.mobile.reise.graphql.SingleModeTripQuery as SingleModePatterns
import no.calvadex.mobile.reise.graphql.TripsQuery as TripsPatterns
import no.calvadex.mobile.reise.model.entur.TripPattern
import no.calvadex.mobile.restful.TraceId

/**
 * The journey planner's trip queries as the travel results read them: a call whose response holds
 * `data.trip.tripPatterns` typed (the Apollo classes of these queries are untyped Java).
 */
object ApolloQueries {

    /** The trips query, logged under [trackingTag]; its patterns are the planner's TripsQuery patterns. */
    fun trackedQuery(
        client: ApolloClient,
        trackingTag: String,
        query: app.graphql.transit.TripsQuery,
        traceId: TraceId,
    ): TrackedTripCall<TripsPatterns.TripPattern> {
        // The cast fixes the query's data type to TripData2 so the helper returns a typed call,
        // and the reader casts the data back later.
        @Suppress("UNCHECKED_CAST")
        val call = client.query(trackingTag, query as com.apollographql.apollo3.api.Query<app.graphql.transit.TripData2>, traceId).call
        // A missing trip or pattern list gives an empty TripList rather than null, and each
        // pattern is cast to the TripsQuery pattern class.
        return TrackedTripCall(call) { data ->
            TripList((data as app.graphql.transit.TripData2).trip?.tripPatterns.orEmpty().map { it as TripsPatterns.TripPattern })
        }
    }

    /** A single-mode (bike or walk) trip query; its patterns come as the app's TripPattern model. */
    fun trackedQuery(
        client: ApolloClient,
        trackingTag: String,
        query: app.graphql.transit.SingleModeTripQuery,
        traceId: TraceId,
    ): TrackedTripCall<TripPattern> {
        @Suppress("UNCHECKED_CAST")
        val call = client.query(trackingTag, query as com.apollographql.apollo3.api.Query<app.graphql.transit.TripData>, traceId).call
        // Unlike the trips query, each pattern here is wrapped in a new TripPattern model rather
        // than cast.
        return TrackedTripCall(call) { data ->
            TripList((data as app.graphql.transit.TripData).trip?.tripPatterns.orEmpty().map { TripPattern(it as SingleModePatterns.TripPattern) })
        }
    }
}

/** A prepared trip query; [toFlow] runs it once and emits its response. */
class TrackedTripCall<P>(
    val call: ApolloCall<*>,
    private val read: (Any) -> TripList<P>,
) {
    /**
     * A response with null data becomes a TripResponse whose data is null; otherwise read builds
     * the TripList, so the TripData's trip is always set.
     */
    fun toFlow(): Flow<TripResponse<P>> = call.toFlow().map { response ->
        TripResponse(response.data?.let { TripData(read(it)) })
    }
}

/** A trip query's response: null data when the planner sent none. */
class TripResponse<P>(val data: TripData<P>?)

class TripData<P>(val trip: TripList<P>?)

class TripList<P>(val tripPatterns: List<P>)
