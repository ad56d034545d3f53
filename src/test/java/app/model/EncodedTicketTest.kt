/*
 * Creates an instance and a purchase on a StubServer over plain HttpURLConnection, marks the order
 * paid directly on the stub, then lists v2/ticket. The first entry's data, qrCode and animation
 * strings are fed to EncodedTicket. The entry's readable ticket object is the reference for every
 * parsed field. Times are divided by 1000 because the readable form is in milliseconds and the
 * parsed row is in seconds. parseTicket runs before getTicket and getTicketRef are read.
 */
package app.model

import android.app.Application
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer
import java.net.HttpURLConnection
import java.net.URL

// A paid ticket as the backend answers GET v2/ticket is read from its encoded payload into
// the ticket row (times from milliseconds to seconds, zones, carnet uses, reference).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EncodedTicketTest {

    /**
     * Sends one request and returns the body. The InstanceId header is added only when an instance
     * is given, and a body switches the connection to output with a JSON content type. Reading
     * inputStream throws for an error status, so a refused call fails the test.
     */
    private fun call(server: StubServer, method: String, path: String, instance: String?, body: String?): String {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        if (instance != null) c.setRequestProperty("InstanceId", instance)
        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        return c.inputStream.bufferedReader().use { it.readText() }
    }

    @Test
    fun paidCarnetTicketParsesFromTheServersPayload() {
        val server = StubServer(18096).start()
        try {
            // The instance is created with no InstanceId header; its id then identifies the
            // purchase and the ticket list.
            val instance = JSONObject(call(server, "POST", "v2/instance", null, "{}")).getString("instanceId")
            val order = JSONObject(call(server, "POST", "v2/purchase", instance, """{"productTemplateId":4,"nrOfZones":2}"""))
                .getJSONObject("PAYMENT_ACTION").getJSONObject("content").getString("orderId")
            // The order is marked paid on the stub itself, so no payment flow is run before the
            // tickets are listed.
            server.markPaid(order)
            val entry = JSONArray(call(server, "GET", "v2/ticket", instance, null)).getJSONObject(0)
            val readable = entry.getJSONObject("ticket")

            // The second argument, 4, is the same value as the productTemplateId of the purchase
            // above.
            val encoded = EncodedTicket(0, 4, entry.getString("data"), entry.getString("qrCode"), entry.getString("animation"))
            encoded.parseTicket()
            val ticket = encoded.getTicket()

            assertEquals(readable.getString("ticketRef"), encoded.getTicketRef())
            assertEquals("Klippekort 10 turer", ticket.name)
            // Integer division drops the milliseconds: for example, a validFrom of 1700000000123
            // ms is expected as 1700000000 s.
            assertEquals(readable.getLong("validFrom") / 1000, ticket.validStart)
            assertEquals(readable.getLong("validTo") / 1000, ticket.validEnd)
            assertEquals(2, ticket.numberOfZones)
            assertEquals(readable.getInt("remainingConsumptions"), ticket.remainingConsumptions)
            assertNotNull(ticket.carnetConsumptions)
        } finally {
            server.stop()
        }
    }
}
