/*
 * Two test helpers: one makes the device's active network report internet capability through
 * Robolectric shadows, the other sends a raw HTTP call to a StubServer and returns the body.
 */
package no.calvadex.mobile

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubserver.StubServer
import java.net.HttpURLConnection
import java.net.URL

/** The test device's active network reaches the internet (offline, every failed request is shown as a missing network). */
fun goOnline(context: Context) {
    val cm = context.getSystemService(ConnectivityManager::class.java)!!
    // A new capabilities object holds only what is added to it, here the internet capability.
    val caps = ShadowNetworkCapabilities.newInstance()
    shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
}

/** Another phone's (or this phone's) call to the stub backend, as instance [instanceId]; the answer's body. */
fun StubServer.call(method: String, path: String, instanceId: String?, body: String?): String {
    val c = URL(baseUrl() + path).openConnection() as HttpURLConnection
    c.requestMethod = method
    // The instance is sent in an InstanceId header; with null, no header is sent.
    if (instanceId != null) c.setRequestProperty("InstanceId", instanceId)
    if (body != null) {
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(body.toByteArray()) }
    }
    // Reading inputStream throws IOException for an error status, so callers only ever get bodies
    // of successful answers.
    return c.inputStream.bufferedReader().use { it.readText() }
}
