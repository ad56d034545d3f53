/*
 * Prepares journey-planner queries with logging and runs them either by suspending or through
 * RxJava. The traced wrapper carries the tag and trace id along with the call.
 */
package app.util

import app.logging.Logger
import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import no.calvadex.mobile.restful.TraceId

/** A journey-planner query ready to run, with the tag and trace id its log lines carry. */
class TracedCall<D : Query.Data>(val call: ApolloCall<D>, val tag: String, val traceId: TraceId)

/** Prepares [query] on this client, logged under [tag] with [traceId]. */
fun <D : Query.Data> ApolloClient.query(tag: String, query: Query<D>, traceId: TraceId): TracedCall<D> {
    /**
     * Logging happens when the call is prepared, not when it runs.
     */
    Logger.v(tag, "GraphQL ${query.name()}", traceId = traceId)
    /**
     * Here query(query) resolves to ApolloClient's own member function, which wins over this
     * extension, so there is no recursion.
     */
    return TracedCall(query(query), tag, traceId)
}

/** Runs the call and returns its response (errors in the response are left to the caller). */
suspend fun <D : Operation.Data> ApolloCall<D>.fetchData(): ApolloResponse<D> = execute()

/**
 * Rx form of a journey-planner query (the travel planner's presenter chains Rx operators on it):
 * an Observable that runs [query] once when subscribed, on the subscribing thread, and emits its
 * response.
 */
object ApolloRx {
    @JvmStatic
    fun <D : Query.Data> observable(client: ApolloClient, tag: String, query: Query<D>, traceId: TraceId): io.reactivex.Observable<ApolloResponse<D>> {
        val traced = client.query(tag, query, traceId)
        // fromCallable runs the request anew for each subscriber and blocks that thread until the
        // response arrives. An exception from execute reaches the subscriber as onError.
        return io.reactivex.Observable.fromCallable { kotlinx.coroutines.runBlocking { traced.call.execute() } }
    }
}
