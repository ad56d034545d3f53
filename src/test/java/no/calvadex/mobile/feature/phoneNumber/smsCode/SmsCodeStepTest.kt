package no.calvadex.mobile.feature.phoneNumber.smsCode

import android.content.Intent
import android.os.Looper
import android.view.View
import analytics.AnalyticsLogger
import app.common.AppEnvironment
import app.callbacks.RequestSmsCodeAction
import app.focus.SmsCodeCallback
import app.phone.PhoneNumber
import instance.BackupSupport
import no.calvadex.mobile.activity.PhoneRegistrationActivity
import no.calvadex.mobile.activity.RegistrationEnterPhoneNumberActivity
import no.calvadex.mobile.activity.RegistrationEnterSmsVerificationCodeActivity
import no.calvadex.mobile.activity.SettingsActivity
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.exception.ServerException
import no.calvadex.mobile.feature.phoneNumber.enterPhoneNumber.RegistrationEnterPhoneNumberFragment
import no.calvadex.mobile.feature.phoneNumber.registration.PhoneRegistrationFragment
import no.fylkestrafikk.tromsbillett.R
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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

// J34: settings' phone row -> registration -> number entry -> continue asks the stub to send an SMS
// code (POST v2/profile/verificationCode) and opens the SMS code step; a wrong code is shown as the
// server's SMS_CODE_INVALID, the code the stub sent is accepted (PUT v2/profile) and the step returns
// to the registration screen.
@RunWith(RobolectricTestRunner::class)
class SmsCodeStepTest {
    private val server = StubServer(18381).start()

    @After
    fun tearDown() {
        server.stop()
        AppDatabase.INSTANCE = null
    }

    @Test
    fun continueSendsACodeAndTheSmsStepVerifiesIt() {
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
            Robolectric.buildActivity(PhoneRegistrationActivity::class.java, next).setup().resume().use { registration ->
                val fragment = registration.get().supportFragmentManager.fragments.filterIsInstance<PhoneRegistrationFragment>().single()
                repeat(25) { if (fragment.phoneNumberViewModel.dataAndConsents.consents.isEmpty()) idle() }
                fragment.addPhoneNumber()
                val entry = started(registration.get())
                assertEquals(RegistrationEnterPhoneNumberActivity::class.java.name, entry.component!!.className)
                Robolectric.buildActivity(RegistrationEnterPhoneNumberActivity::class.java, entry).setup().use { enter ->
                    idle()
                    val numberEntry = enter.get().supportFragmentManager.fragments.filterIsInstance<RegistrationEnterPhoneNumberFragment>().single()
                    // what the screen's continue button does with the typed number
                    numberEntry.phoneNumberViewModel.isValidForSms(PhoneNumber("+4741234567"), RequestSmsCodeAction(numberEntry)) {}
                    val sms = started(enter.get())
                    assertEquals(RegistrationEnterSmsVerificationCodeActivity::class.java.name, sms.component!!.className)
                    val sent = server.smsCode("+4741234567")
                    assertNotNull(sent)

                    Robolectric.buildActivity(RegistrationEnterSmsVerificationCodeActivity::class.java, sms).setup().use { step ->
                        idle()
                        val smsFragment = step.get().supportFragmentManager.fragments.filterIsInstance<RegistrationEnterSmsVerificationCodeFragment>().single()
                        val wrong = if (sent == "000000") "111111" else "000000"
                        SmsCodeCallback(smsFragment, 2)(wrong)
                        repeat(25) { if (smsFragment.smsVerificationError.value == null) idle() }
                        assertEquals("SMS_CODE_INVALID", (smsFragment.smsVerificationError.value as ServerException).messageCode.code)

                        SmsCodeCallback(smsFragment, 2)(sent!!)
                        val back = started(step.get())
                        assertEquals(PhoneRegistrationActivity::class.java.name, back.component!!.className)
                        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        assertNull(server.smsCode("+4741234567"))
                    }
                }
            }
        }
    }

    private fun started(activity: android.app.Activity): Intent {
        var intent = shadowOf(activity).nextStartedActivity
        repeat(40) { if (intent == null) { idle(); intent = shadowOf(activity).nextStartedActivity } }
        return intent!!
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
