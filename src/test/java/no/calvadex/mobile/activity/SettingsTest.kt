/*
 * Four Robolectric tests of the settings screen against a local stub backend. The first registers
 * an instance and verifies a phone number through the test's own HTTP helper. It then goes from
 * the main screen's More tab through the settings row to SettingsActivity, checking labels, the
 * ticket notification row and the QR dialog. The others build SettingsActivity directly to check a
 * blocked ticket channel, the screen with no instance and notifications off, and the
 * notification-preferences proxy. The id field is send's default bearer token and must be set
 * before any call that relies on that default.
 */
package no.calvadex.mobile.activity

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import analytics.AnalyticsLogger
import app.dialog.QrCodeDialogFragment
import app.common.AppEnvironment
import app.phone.PhoneNumber
import com.google.android.material.bottomnavigation.BottomNavigationView
import instance.BackupSupport
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.view.module.ElementButton
import no.fylkestrafikk.tromsbillett.R
import org.junit.After
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import storage.InstanceNameStore
import java.net.HttpURLConnection
import java.net.URL

// The "More" sheet's settings row opens the settings screen; its sections show, the phone row
// shows the number the stub backend holds for this installation (v2/profile), and the app id's QR
// button opens the QR-code dialog; the ticket notification row opens the ticket notification settings. The system's "notification preferences" entry opens settings at
// its notification section.
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * Each test gets a new class instance and so a new server on this port; tearDown stops it so
     * the port is free for the next test.
     */
    private val server = StubServer(18294).start()

    @After
    fun tearDown() {
        server.stop()
        AppDatabase.INSTANCE = null // the handle is static; the next test's app opens its own
    }

    @Test
    fun moreSheetOpensSettingsWithTheStubsPhoneNumber() {
        val app = RuntimeEnvironment.getApplication()
        AppEnvironment.current.baseUrl = server.baseUrl()
        // A new installation registered at the stub, stored as the app's registration stores it.
        val instance = JSONObject(send("POST", "v2/instance", "{}", null))
        // Registration above passes auth null because no instance exists yet; storing the returned
        // id in the field makes it the default token for the later send calls.
        id = instance.getString("instanceId")
        BackupSupport.putValue(app, "instanceId", id)
        // commit() writes synchronously, so the encoded name is stored before any activity starts.
        InstanceNameStore.getSharedPreferences(app).edit()
            .putString("INP.IN", AnalyticsLogger.encode(instance.getString("instanceName"))).commit()
        val body = """{"phoneNumber":{"countryCode":"+47","phoneNumber":"40000123"}}"""
        // Asks the stub to issue a code for this number; the next call reads it back with smsCode
        // and sends it for verification.
        send("POST", "v2/profile/verificationCode", body)
        // The verify body is the same body with its closing brace dropped and the code appended,
        // giving {"phoneNumber":{…"40000123"},"verificationCode":"<code>"}; smsCode gets the
        // country code and number joined as "+4740000123".
        send("PUT", "v2/profile", body.dropLast(1) + ""","verificationCode":"${server.smsCode("+4740000123")}"}""")

        Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app, false)).setup().use { main ->
            idle()
            // Selecting the More item shows the sheet that holds the settings row.
            main.get().requireViewById<BottomNavigationView>(R.id.bottom_navigation_compose_view).selectedItemId = R.id.nav_more
            idle()
            // the sheet's rows draw their labels (a label column of 0 px shows an empty band)
            assertTrue(main.get().requireViewById<View>(R.id.menu_settings).requireViewById<View>(R.id.label_txt).width > 0)
            // The click goes to the row's panel, which takes the row's clicks.
            main.get().requireViewById<View>(R.id.menu_settings).requireViewById<View>(R.id.panel_grp).performClick()
            // Robolectric records the started intent instead of launching it, and the intent is
            // then fed to a new controller.
            val next = shadowOf(app).nextStartedActivity
            assertEquals(SettingsActivity::class.java.name, next.component!!.className)
            Robolectric.buildActivity(SettingsActivity::class.java, next).setup().use { settings ->
                val phone = settings.get().requireViewById<ElementButton>(R.id.phone_pnl)
                // The number comes from v2/profile asynchronously, so up to 25 idle rounds (about
                // 5 seconds) pass before the sublabel is checked.
                repeat(25) { if (phone.getSubLabelTxt().isEmpty()) idle() }
                // The expected text comes from the app's own PhoneNumber formatter, so the test
                // follows that format rather than a fixed string.
                assertEquals(PhoneNumber("+4740000123").getFormatted(3), phone.getSubLabelTxt().toString())
                assertEquals(app.getString(R.string.phone_number), phone.getLabelTxt().toString())
                assertEquals(View.VISIBLE, settings.get().requireViewById<View>(R.id.restore_pnl).visibility)
                assertEquals(app.getString(R.string.notifications),
                    settings.get().requireViewById<TextView>(R.id.notification_headline_txt).text.toString())
                // Only requires the stub's instance name to appear somewhere in the text.
                assertTrue(settings.get().requireViewById<TextView>(R.id.instance_name_txt).text.contains(instance.getString("instanceName")))

                // From settings: the ticket row shows the stub's choice, and a tap opens the ticket notification settings.
                val tickets = settings.get().requireViewById<ElementButton>(R.id.ticket_notification_pnl)
                // Waits for the row's sublabel to be filled before tapping it.
                repeat(25) { if (tickets.getSubLabelTxt().isEmpty()) idle() }
                tickets.performClick()
                assertEquals(TicketNotificationSettingsActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

                settings.get().requireViewById<View>(R.id.instance_name_qr_code_btn).performClick()
                idle()
                // The QR dialog may be a top-level fragment or the child of one, so both levels
                // are searched; single() fails if there are none or several.
                val dialog = settings.get().supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }
                    .filterIsInstance<QrCodeDialogFragment>().single()
                val image = dialog.requireDialog().findViewById<ImageView>(R.id.qr_code_img)!!
                // A positive intrinsic width shows that an image was actually set on the view.
                assertTrue(image.drawable.intrinsicWidth > 0)
            }
        }
    }

    @Test
    fun blockedTicketChannelRowOpensTheChannelsSettings() {
        val app = RuntimeEnvironment.getApplication()
        AppEnvironment.current.baseUrl = server.baseUrl()
        // Unlike the first test, only the instance id is stored; no phone number or name is set
        // up.
        id = JSONObject(send("POST", "v2/instance", "{}", null)).getString("instanceId")
        BackupSupport.putValue(app, "instanceId", id)
        // The ticket channel is created with IMPORTANCE_NONE before the screen starts, so it is
        // blocked when the row reads it.
        app.getSystemService(android.app.NotificationManager::class.java)!!.createNotificationChannel(android.app.NotificationChannel(
            notifications.NotificationChannels.TICKET, "Billetter", android.app.NotificationManager.IMPORTANCE_NONE))
        Robolectric.buildActivity(SettingsActivity::class.java).setup().use { settings ->
            idle()
            val tickets = settings.get().requireViewById<ElementButton>(R.id.ticket_notification_pnl)
            assertEquals(app.getString(R.string.notification_blocked_title), tickets.getSubLabelTxt().toString())
            tickets.performClick()
            val next = shadowOf(app).nextStartedActivity
            // For a blocked channel the tap leads to the system's channel settings instead of the
            // app's own screen.
            assertEquals(android.provider.Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS, next.action)
            assertEquals("tickets_expiration", next.getStringExtra(android.provider.Settings.EXTRA_CHANNEL_ID))
        }
    }

    @Test
    fun screenShowsWithoutAnInstanceWhileNotificationsAreOff() {
        val app = RuntimeEnvironment.getApplication()
        AppEnvironment.current.baseUrl = server.baseUrl()
        // No instance id is stored here, and the screen must still show its restore panel.
        val notifications = shadowOf(app.getSystemService(android.app.NotificationManager::class.java))
        notifications.setNotificationsEnabled(false)
        Robolectric.buildActivity(SettingsActivity::class.java).setup().use { settings ->
            idle()
            assertTrue(settings.get().requireViewById<View>(R.id.restore_pnl).isShown)
            assertTrue(settings.get().requireViewById<View>(R.id.notification_disabled_pnl).isShown)
            notifications.setNotificationsEnabled(true)
            // Pause then resume drives the activity through onResume after notifications were
            // re-enabled; the restore panel must still be shown.
            settings.pause().resume()
            idle()
            assertTrue(settings.get().requireViewById<View>(R.id.restore_pnl).isShown)
        }
    }

    @Test
    fun notificationPreferencesEntryOpensSettingsAtNotifications() {
        val app = RuntimeEnvironment.getApplication()
        val intent = android.content.Intent(android.content.Intent.ACTION_MAIN)
            .addCategory(android.app.Notification.INTENT_CATEGORY_NOTIFICATION_PREFERENCES).setPackage(app.packageName)
        // single() fails unless exactly one activity in the package answers the
        // notification-preferences intent.
        val proxy = app.packageManager.queryIntentActivities(intent, 0).single().activityInfo.name
        assertEquals(DeepSettingsNotificationPreferencesProxyActivity::class.java.name, proxy)
        Robolectric.buildActivity(DeepSettingsNotificationPreferencesProxyActivity::class.java, intent).setup().use {
            // The proxy has finished by the end of setup, leaving only the intent it started.
            assertTrue(it.get().isFinishing)
            val next = shadowOf(app).nextStartedActivity
            assertEquals(SettingsActivity::class.java.name, next.component!!.className)
            assertEquals("asn", next.getStringExtra("ase"))
        }
    }

    /**
     * Set by each test from the stub's registration reply and used as send's default token.
     */
    private var id = ""

    /**
     * Unlike StubServer.send, this always writes a body and sends the token unless auth is null;
     * any status other than 200 fails the test.
     */
    private fun send(method: String, path: String, json: String, auth: String? = id): String {
        val conn = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        conn.requestMethod = method
        // Output has to be enabled before the body can be written to the connection.
        conn.doOutput = true
        if (auth != null) conn.setRequestProperty("Authorization", "Bearer $auth")
        conn.setRequestProperty("Content-Type", "application/json")
        conn.outputStream.use { it.write(json.toByteArray()) }
        // Reading responseCode performs the request; the body is read only after a 200.
        assertEquals(200, conn.responseCode)
        return conn.inputStream.bufferedReader().readText()
    }

    /**
     * Drains the main looper, waits 200 ms for background work, then drains again.
     */
    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
