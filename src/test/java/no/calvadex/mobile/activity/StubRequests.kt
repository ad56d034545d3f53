package no.calvadex.mobile.activity

import org.junit.Assert.assertEquals
import stubserver.StubServer
import java.net.HttpURLConnection
import java.net.URL

// A test's own request to the stub backend (as another device or the tester would make it), with
// the instance id as bearer token; the answer must be 200.
internal fun StubServer.send(method: String, path: String, json: String?, auth: String?): String {
    val conn = URL(baseUrl() + path).openConnection() as HttpURLConnection
    conn.requestMethod = method
    if (auth != null) conn.setRequestProperty("Authorization", "Bearer $auth")
    if (json != null) {
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json")
        conn.outputStream.use { it.write(json.toByteArray()) }
    }
    assertEquals(200, conn.responseCode)
    return conn.inputStream.bufferedReader().readText()
}
