/*
 * Creates an installation at the stub backend over plain HTTP and stores its id and encoded name
 * where the app reads them. It then drives settings, phone registration and number entry through
 * Robolectric controllers. The tests read the registration fragment's view model to wait on loads
 * and to check state. Taps go through Compose semantics, including inside the latest dialog's
 * window. The second test first registers a number with both consents at the stub (a verification
 * code, then a profile update), so the screen opens with a number already held.
 */
package no.calvadex.mobile.feature.phoneNumber.registration

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.shadows.ShadowDialog
import analytics.AnalyticsLogger
import app.common.AppEnvironment
import instance.BackupSupport
import no.calvadex.mobile.activity.PhoneRegistrationActivity
import no.calvadex.mobile.activity.RegistrationEnterPhoneNumberActivity
import no.calvadex.mobile.feature.phoneNumber.enterPhoneNumber.RegistrationEnterPhoneNumberFragment
import no.calvadex.mobile.activity.SettingsActivity
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.resetComposeFrames
import no.fylkestrafikk.tromsbillett.R
import org.json.JSONObject
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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

// The settings screen's phone row opens phone registration, which loads the consents the stub
// backend offers for this installation (v2/profile); adding a number (a password is set) opens
// the number entry with the default country (+47).
@RunWith(RobolectricTestRunner::class)
class PhoneRegistrationTest {
    /**
     * Created with each test-class instance and stopped in tearDown.
     */
    private val server = StubServer(18331).start()

    /**
     * Runs resetComposeFrames before each test, so each test starts from the Compose frame state
     * that call sets up.
     */
    @Before
    fun frames() = resetComposeFrames()

    @After
    fun tearDown() {
        server.stop()
        AppDatabase.INSTANCE = null
    }

    @Test
    fun phoneRowOpensRegistrationWithTheStubsConsents() {
        val app = RuntimeEnvironment.getApplication()
        AppEnvironment.current.baseUrl = server.baseUrl()
        // The stub creates an installation and returns its id and name. No auth header is sent,
        // since no installation exists yet.
        val instance = JSONObject(send("POST", "v2/instance", "{}", null))
        BackupSupport.putValue(app, "instanceId", instance.getString("instanceId"))
        // The name is stored under the key INP.IN, encoded with AnalyticsLogger.encode.
        InstanceNameStore.getSharedPreferences(app).edit()
            .putString("INP.IN", AnalyticsLogger.encode(instance.getString("instanceName"))).commit()
        BackupSupport.setPasswordSet(app)

        Robolectric.buildActivity(SettingsActivity::class.java).setup().use { settings ->
            settings.get().requireViewById<View>(R.id.phone_pnl).performClick()
            val next = shadowOf(app).nextStartedActivity
            assertEquals(PhoneRegistrationActivity::class.java.name, next.component!!.className)
            Robolectric.buildActivity(PhoneRegistrationActivity::class.java, next).setup().resume().use { registration ->
                val fragment = registration.get().supportFragmentManager.fragments.filterIsInstance<PhoneRegistrationFragment>().single()
                // Up to 25 idles, about 2.5 seconds, until the profile's consents arrive. A fresh
                // installation has no phone number.
                repeat(25) { if (fragment.phoneNumberViewModel.dataAndConsents.consents.isEmpty()) idle() }
                assertNull(fragment.phoneNumberViewModel.dataAndConsents.phoneNumber)
                assertTrue(fragment.phoneNumberViewModel.dataAndConsents.consents.isNotEmpty())

                // Called directly on the fragment. The entry activity may start only after an
                // asynchronous step, so its intent is polled for, up to 25 idles.
                fragment.addPhoneNumber()
                var entry = shadowOf(registration.get()).nextStartedActivity
                repeat(25) { if (entry == null) { idle(); entry = shadowOf(registration.get()).nextStartedActivity } }
                assertEquals(RegistrationEnterPhoneNumberActivity::class.java.name, entry!!.component!!.className)
                Robolectric.buildActivity(RegistrationEnterPhoneNumberActivity::class.java, entry).setup().use { enter ->
                    idle()
                    val numberEntry = enter.get().supportFragmentManager.fragments.filterIsInstance<RegistrationEnterPhoneNumberFragment>().single()
                    // +47 is the country the entry opens with when none has been picked.
                    assertEquals("+47", numberEntry.phoneNumberViewModel.countryCode!!.countryCode)
                }
            }
        }
    }

    // With a number registered, removing a consent and removing the number each ask first; the
    // confirmed removals reach the stub (the number goes with its required consent).
    @Test
    fun removingAConsentOrTheNumberAsksFirst() {
        val app = RuntimeEnvironment.getApplication()
        AppEnvironment.current.baseUrl = server.baseUrl()
        val instance = JSONObject(send("POST", "v2/instance", "{}", null))
        val id = instance.getString("instanceId")
        BackupSupport.putValue(app, "instanceId", id)
        InstanceNameStore.getSharedPreferences(app).edit()
            .putString("INP.IN", AnalyticsLogger.encode(instance.getString("instanceName"))).commit()
        // A JSON member without braces, reused as the number in both requests below.
        val number = """"phoneNumber":{"countryCode":"+47","phoneNumber":"40000123"}"""
        // Requests an SMS code for the number. smsCode then reads back the code the stub issued
        // for +4740000123, so the PUT can verify it.
        send("POST", "v2/profile/verificationCode", "{$number}", id)
        // Registers the number with both consents approved, PHONE_RESTORE first and
        // PHONE_SMS_RECEIPT second. The [true, false] check below relies on that order.
        send("PUT", "v2/profile", """{$number,"verificationCode":"${server.smsCode("+4740000123")}","consents":[""" +
            """{"legalBasisRef":"PHONE_RESTORE","userApproved":true},{"legalBasisRef":"PHONE_SMS_RECEIPT","userApproved":true}]}""", id)

        Robolectric.buildActivity(SettingsActivity::class.java).setup().use { settings ->
            settings.get().requireViewById<View>(R.id.phone_pnl).performClick()
            Robolectric.buildActivity(PhoneRegistrationActivity::class.java, shadowOf(app).nextStartedActivity).setup().resume().use { registration ->
                val model = registration.get().supportFragmentManager.fragments.filterIsInstance<PhoneRegistrationFragment>().single().phoneNumberViewModel
                // Waits until the profile load delivers the registered number.
                repeat(25) { if (model.dataAndConsents.phoneNumber == null) idle() }
                assertTrue(model.dataAndConsents.consents.all { it.isApproved })

                // the SMS receipt consent's remove button (the second consent) asks before anything is removed
                click(registration.get().window.decorView, app.getString(R.string.remove), last = true)
                // Still all approved, because the tap only opened the confirmation dialog.
                assertTrue(model.dataAndConsents.consents.all { it.isApproved })
                // The confirm button is looked up in the dialog's own window, whose decor view
                // holds a separate Compose root.
                click(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(R.string.remove))
                // Waits until the stub's reply changes one of the consents.
                repeat(25) { if (model.dataAndConsents.consents.all { it.isApproved }) idle() }
                // The first consent stays approved and the second (SMS receipt) is removed, while
                // the number stays.
                assertEquals(listOf(true, false), model.dataAndConsents.consents.map { it.isApproved })
                assertNotNull(model.dataAndConsents.phoneNumber)

                // Matched by the remove_phone_number text, so this finds the number's button and
                // not a consent's.
                click(registration.get().window.decorView, app.getString(R.string.remove_phone_number))
                // Still held, because the tap only asked for confirmation.
                assertNotNull(model.dataAndConsents.phoneNumber)
                click(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(R.string.remove))
                repeat(25) { if (model.dataAndConsents.phoneNumber != null) idle() }
                // Null once the stub has removed the number.
                assertNull(model.dataAndConsents.phoneNumber)
            }
        }
    }

    /** Taps the (first or last) Compose node under [root] that shows [text]. */
    private fun click(root: View, text: String, last: Boolean = false) {
        idle()
        // Collects every clickable node in the merged tree that shows the text. last picks the
        // final one in tree order, such as the second of two consent remove buttons.
        val found = nodes(composeRoot(root)!!.semanticsOwner.rootSemanticsNode).filter { n ->
            n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true && n.config.getOrNull(SemanticsActions.OnClick) != null
        }
        (if (last) found.last() else found.first()).config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }

    private fun composeRoot(v: View): ViewRootForTest? =
        v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeRoot(g.getChildAt(it)) } }

    /**
     * doOutput lets the JSON body be written for POST and PUT. Any reply other than 200 fails the
     * test before the body is read.
     */
    private fun send(method: String, path: String, json: String, auth: String?): String {
        val conn = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        conn.requestMethod = method
        conn.doOutput = true
        if (auth != null) conn.setRequestProperty("Authorization", "Bearer $auth")
        conn.setRequestProperty("Content-Type", "application/json")
        conn.outputStream.use { it.write(json.toByteArray()) }
        assertEquals(200, conn.responseCode)
        return conn.inputStream.bufferedReader().readText()
    }

    /**
     * Idles both before and after the sleep, so work posted to the main thread during the pause
     * also runs.
     */
    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
