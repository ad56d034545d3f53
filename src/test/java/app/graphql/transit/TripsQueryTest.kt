package app.graphql.transit

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.composeJsonRequest
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.parseJsonResponse
import model.Location2
import okio.Buffer
import okio.buffer
import okio.source
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubserver.StubServer
import java.net.HttpURLConnection
import java.net.URL

// J40 rests on the trips query: its document, its variables and the adapters that read the answer.
class TripsQueryTest {

    @Test
    fun tripBetweenTwoStopsIsSentAndReadBack() {
        val server = StubServer(18082).start()
        try {
            val query = TripsQuery(
                stop("NSR:StopPlace:1001"), stop("NSR:StopPlace:1005"), "2026-12-14T08:00:00+01:00",
                Optional.Absent, false, Optional.Present(null), Optional.Present(null), Optional.Absent,
                Optional.Present(3), Optional.Present(1.3), Optional.Present(4.0)
            )
            val body = Buffer()
            query.composeJsonRequest(BufferedSinkJsonWriter(body), CustomScalarAdapters.Empty)
            val conn = URL("http://127.0.0.1:18082/journey-planner/v3/graphql").openConnection() as HttpURLConnection
            conn.requestMethod = "POST"
            conn.doOutput = true
            conn.setRequestProperty("Content-Type", "application/json")
            conn.outputStream.use { it.write(body.readByteArray()) }
            val json = conn.inputStream.source().buffer().use { it.readUtf8() }
            @Suppress("UNCHECKED_CAST")
            val response = (query as com.apollographql.apollo3.api.Operation<com.apollographql.apollo3.api.Operation.Data>).parseJsonResponse(json)

            val patterns = (response.data as TripData2).trip.tripPatterns
            assertTrue(patterns.isNotEmpty())
            assertTrue(patterns.size <= 3)
            assertEquals(null, response.errors)
        } finally {
            server.stop()
        }
    }

    private fun stop(id: String) = Location2(Optional.Absent, Optional.Present(id), Optional.Absent)
}
