/*
 * Helpers, shared by the tests in this package, that talk to the stub backend directly over HTTP.
 * send issues one request and returns its body. savedCardInstance chains send calls to register an
 * instance, add a card and complete it, then stores the instance id in the app.
 */
package no.calvadex.mobile.activity

import android.content.Context
import instance.BackupSupport
import org.json.JSONObject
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
    // A body and its content type are sent only when json is non-null, so GET requests go out
    // without a body.
    if (json != null) {
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json")
        conn.outputStream.use { it.write(json.toByteArray()) }
    }
    // Reading responseCode performs the request; any other status fails the calling test.
    assertEquals(200, conn.responseCode)
    return conn.inputStream.bufferedReader().readText()
}

// An instance registered at the stub with one saved (done) visa card, made this app's instance; its id.
internal fun StubServer.savedCardInstance(app: Context): String {
    // Registration takes no token, and the returned id is the token for the next two calls.
    val id = JSONObject(send("POST", "v2/instance", "{}", null)).getString("instanceId")
    val ref = JSONObject(send("POST", "v2/paymentReference", "{\"type\":\"visa\"}", id)).getString("paymentReferenceId")
    // Completes the reference with the id returned by the call above.
    send("POST", "v2/paymentReference/done", "{\"paymentReferenceId\":\"$ref\"}", id)
    // Stored last, so the card already exists at the stub when a screen reads this instance.
    BackupSupport.putValue(app, "instanceId", id)
    return id
}
