/*
 * Sends the app's generated trip query to the stub server's journey-planner route over plain HTTP.
 * The query is built with Apollo's request composer and its response parser. The raw trip patterns
 * are then wrapped in the app's TripPattern model. The test runs under a bare Application rather
 * than the app's own application class. It checks that every pattern ends no earlier than it
 * starts and has legs, that each transport leg has quays at both ends, and that at least one
 * transport leg exists.
 */
package no.calvadex.mobile.reise.model.entur

import app.graphql.transit.TripData2
import app.graphql.transit.TripsQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.composeJsonRequest
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.parseJsonResponse
import model.Location2
import okio.Buffer
import okio.buffer
import okio.source
import java.net.HttpURLConnection
import java.net.URL
import no.calvadex.mobile.reise.graphql.TripsQuery as TripsQueryTypes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.After
import no.calvadex.mobile.db.AppDatabase
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

// A trip search (the app's query document and adapters, sent to the journey-planner
// route of the stub server) read into the travel models the results and stages screens show (trip
// patterns, legs, calls with their quays). The screens' tests go through the app's own client
// (ApplicationComponent.createJourneyPlannerApi).
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TravelModelsTest {

    // Each test gets a new app, but the database handle is static: the next app opens its own.
    @After
    fun forgetDatabase() {
        AppDatabase.INSTANCE = null
    }

    @Test
    fun tripSearchBecomesTripPatternsWithLegs() {
        // The stub is stopped in the finally block, so a failed assertion does not leave port
        // 18080 bound.
        val server = StubServer(18080).start()
        try {
            // From and to are stop places given by id; the departure time string carries its own
            // UTC offset.
            val query = TripsQuery(
                stop("NSR:StopPlace:1001"), stop("NSR:StopPlace:1005"), "2026-12-14T08:00:00+01:00",
                Optional.Absent, false, Optional.Present(null), Optional.Present(null), Optional.Absent,
                Optional.Present(3), Optional.Present(1.3), Optional.Present(4.0)
            )
            val body = Buffer()
            // Writes the operation's GraphQL request body (query document and variables) into the
            // buffer, with no custom scalar adapters.
            query.composeJsonRequest(BufferedSinkJsonWriter(body), CustomScalarAdapters.Empty)
            // The URL's host and port must match the stub started above.
            val conn = URL("http://127.0.0.1:18080/journey-planner/v3/graphql").openConnection() as HttpURLConnection
            conn.requestMethod = "POST"
            conn.doOutput = true
            conn.setRequestProperty("Content-Type", "application/json")
            conn.outputStream.use { it.write(body.readByteArray()) }
            val json = conn.inputStream.source().buffer().use { it.readUtf8() }
            @Suppress("UNCHECKED_CAST")
            val response = (query as Operation<Operation.Data>).parseJsonResponse(json)
            assertEquals(null, response.errors)

            @Suppress("UNCHECKED_CAST")
            val patterns = ((response.data as TripData2).trip.tripPatterns as List<TripsQueryTypes.TripPattern>).map { TripPattern(it) }
            assertTrue(patterns.isNotEmpty())
            for (pattern in patterns) {
                // Equal start and end times pass; only an end before the start fails.
                assertTrue(!pattern.endTime.isBefore(pattern.startTime))
                assertTrue(pattern.legs.isNotEmpty())
                // Only transport legs are checked for quays; other kinds of leg are skipped.
                pattern.legs.filterIsInstance<TransportLeg>().forEach {
                    assertNotNull(it.fromEstimatedCall.quay)
                    assertNotNull(it.toEstimatedCall.quay)
                }
            }
            assertTrue(patterns.any { p -> p.legs.any { it is TransportLeg } })
        } finally {
            server.stop()
        }
    }

    /**
     * Builds a location with only the middle field present, holding the stop place id; the other
     * two fields are absent.
     */
    private fun stop(id: String) = Location2(Optional.Absent, Optional.Present(id), Optional.Absent)
}
