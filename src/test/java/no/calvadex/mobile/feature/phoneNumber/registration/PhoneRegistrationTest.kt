package no.calvadex.mobile.feature.phoneNumber.registration

import android.os.Looper
import android.view.View
import analytics.AnalyticsLogger
import app.common.AppEnvironment
import instance.BackupSupport
import no.calvadex.mobile.activity.PhoneRegistrationActivity
import no.calvadex.mobile.activity.RegistrationEnterPhoneNumberActivity
import no.calvadex.mobile.feature.phoneNumber.enterPhoneNumber.RegistrationEnterPhoneNumberFragment
import no.calvadex.mobile.activity.SettingsActivity
import no.calvadex.mobile.db.AppDatabase
import no.fylkestrafikk.tromsbillett.R
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storage.InstanceNameStore
import stubserver.StubServer
import java.net.HttpURLConnection
import java.net.URL

// J34: the settings screen's phone row opens phone registration, which loads the consents the stub
// backend offers for this installation (v2/profile); adding a number (a password is set) opens
// the number entry with the default country (+47).
@RunWith(RobolectricTestRunner::class)
class PhoneRegistrationTest {
    private val server = StubServer(18331).start()

    @After
    fun tearDown() {
        server.stop()
        AppDatabase.INSTANCE = null
    }

    @Test
    fun phoneRowOpensRegistrationWithTheStubsConsents() {
        val app = RuntimeEnvironment.getApplication()
        AppEnvironment.current.baseUrl = server.baseUrl()
        val conn = URL(server.baseUrl() + "v2/instance").openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json")
        conn.outputStream.use { it.write("{}".toByteArray()) }
        val instance = JSONObject(conn.inputStream.bufferedReader().readText())
        BackupSupport.putValue(app, "instanceId", instance.getString("instanceId"))
        InstanceNameStore.getSharedPreferences(app).edit()
            .putString("INP.IN", AnalyticsLogger.encode(instance.getString("instanceName"))).commit()
        BackupSupport.setPasswordSet(app)

        Robolectric.buildActivity(SettingsActivity::class.java).setup().use { settings ->
            settings.get().requireViewById<View>(R.id.phone_pnl).performClick()
            val next = shadowOf(app).nextStartedActivity
            assertEquals(PhoneRegistrationActivity::class.java.name, next.component!!.className)
            Robolectric.buildActivity(PhoneRegistrationActivity::class.java, next).setup().resume().use { registration ->
                val fragment = registration.get().supportFragmentManager.fragments.filterIsInstance<PhoneRegistrationFragment>().single()
                repeat(25) { if (fragment.phoneNumberViewModel.dataAndConsents.consents.isEmpty()) idle() }
                assertNull(fragment.phoneNumberViewModel.dataAndConsents.phoneNumber)
                assertTrue(fragment.phoneNumberViewModel.dataAndConsents.consents.isNotEmpty())

                fragment.addPhoneNumber()
                var entry = shadowOf(registration.get()).nextStartedActivity
                repeat(25) { if (entry == null) { idle(); entry = shadowOf(registration.get()).nextStartedActivity } }
                assertEquals(RegistrationEnterPhoneNumberActivity::class.java.name, entry!!.component!!.className)
                Robolectric.buildActivity(RegistrationEnterPhoneNumberActivity::class.java, entry).setup().use { enter ->
                    idle()
                    val numberEntry = enter.get().supportFragmentManager.fragments.filterIsInstance<RegistrationEnterPhoneNumberFragment>().single()
                    assertEquals("+47", numberEntry.phoneNumberViewModel.countryCode!!.countryCode)
                }
            }
        }
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
