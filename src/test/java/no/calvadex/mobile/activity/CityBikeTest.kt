/*
 * Sets up an instance at the stub with a finished visa payment reference. It stores that
 * instance's id and the password flag through BackupSupport and grants fine location. It then
 * builds CityBikeActivity and polls the web view for the last loaded URL. The expected URL is made
 * from the same stub address, instance id and default locale language, so the test checks only the
 * query the activity assembles.
 */
package no.calvadex.mobile.activity

import android.Manifest
import android.os.Looper
import android.webkit.WebView
import app.common.AppEnvironment
import instance.BackupSupport
import no.calvadex.mobile.db.AppDatabase
import no.fylkestrafikk.tromsbillett.R
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.util.Locale

// With a password set and location allowed, the city bike screen builds its page's URL
// (the configured city bike address + this installation's id, language, theme, owner and whether
// a card is saved, read from the stub backend) and loads it into its web view.
@RunWith(RobolectricTestRunner::class)
class CityBikeTest {
    /**
     * Started per test instance and stopped in tearDown.
     */
    private val server = StubServer(18380).start()

    @After
    fun tearDown() {
        server.stop()
        AppDatabase.INSTANCE = null
    }

    @Test
    fun webViewLoadsTheBuiltUrl() {
        val app = RuntimeEnvironment.getApplication()
        AppEnvironment.current.baseUrl = server.baseUrl()
        AppEnvironment.current.cityBikeUrl = server.baseUrl() + "citybike"
        // Raw stub calls create an instance, then register a visa reference and mark it done; the
        // page later reports this as paymentAdded=true.
        val id = JSONObject(server.send("POST", "v2/instance", "{}", null)).getString("instanceId")
        val ref = JSONObject(server.send("POST", "v2/paymentReference", "{\"type\":\"visa\"}", id)).getString("paymentReferenceId")
        server.send("POST", "v2/paymentReference/done", "{\"paymentReferenceId\":\"$ref\"}", id)
        // Stored under the instanceId key so the activity builds its URL for this instance.
        BackupSupport.putValue(app, "instanceId", id)
        BackupSupport.setPasswordSet(app)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)

        Robolectric.buildActivity(CityBikeActivity::class.java).setup().use { activity ->
            val webView = activity.get().requireViewById<WebView>(R.id.city_bike_web_view)
            // Makes up to 30 tries of about 200 ms each, stopping once any URL has been loaded.
            repeat(30) { if (shadowOf(webView).lastLoadedUrl == null) idle() }
            val language = Locale.getDefault().language
            assertEquals(
                server.baseUrl() + "citybike?instanceId=$id&language=$language&darkMode=false&ownerId=190" +
                    "&paymentAdded=true&kk-billett-app-version=8.5.3",
                shadowOf(webView).lastLoadedUrl
            )
        }
    }

    /**
     * Runs queued main-thread work, waits for background work to post more, then runs that as
     * well.
     */
    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
