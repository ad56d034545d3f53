/*
 * Exercises the fare-limit screen and the biometric setting end to end in Robolectric, against a
 * local stub server. Every test first calls registerWithPassword. That points the app's base URL
 * at the stub, creates an instance there, sets its password to "1234" and stores the instance id
 * on the device. The id field then serves as send's default auth. The tests build activities, pick
 * the single PasswordDialogFragment from the fragment manager, type a password and press the
 * dialog's positive button. They then poll with idle until background work has posted its result
 * to the main looper.
 */
package no.calvadex.mobile.activity

import android.app.KeyguardManager
import android.content.DialogInterface
import android.hardware.biometrics.BiometricManager
import android.os.Looper
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.common.AppEnvironment
import app.dialog.PasswordDialogFragment
import instance.BackupSupport
import instance.BiometricUtils
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.restful.MessageCode
import no.calvadex.mobile.view.module.ElementButton
import no.fylkestrafikk.tromsbillett.R
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import stubserver.StubServer
import java.net.HttpURLConnection
import java.net.URL

// Fare limit: the settings screen's fare-limit row opens the fare-limit screen, which asks for the
// password; the stub checks it, the seek bar shows the stub's limit, and a moved seek bar saves the new
// limit at the stub.
@RunWith(RobolectricTestRunner::class)
class FareLimitTest {
    /**
     * Started when the test object is built, and JUnit builds one object per test method, so each
     * test gets its own running server; tearDown stops it.
     */
    private val server = StubServer(18382).start()
    /**
     * Empty until registerWithPassword fills it in. It is send's default auth argument, so calls
     * made before registration must pass null explicitly.
     */
    private var id = ""

    @After
    fun tearDown() {
        server.stop()
        // Clears the static database handle so that the next test's app opens its own.
        AppDatabase.INSTANCE = null
    }

    @Test
    fun fareLimitFromSettingsIsSavedAtTheBackend() {
        // Registration must come before any activity is built, so that the screens find a stored
        // instance id and the password flag already set.
        val app = registerWithPassword()

        Robolectric.buildActivity(SettingsActivity::class.java).setup().use { settings ->
            idle()
            // The click only records an activity start. The test reads that intent and builds the
            // next screen from it itself.
            settings.get().requireViewById<View>(R.id.change_fare_limit_pnl).performClick()
            val next = shadowOf(app).nextStartedActivity
            assertEquals(ChangeFareLimitPasswordActivity::class.java.name, next.component!!.className)
            Robolectric.buildActivity(ChangeFareLimitPasswordActivity::class.java, next).setup().use { screen ->
                idle()
                // single() fails the test if the dialog was not shown, or was shown twice.
                val dialog = screen.get().supportFragmentManager.fragments.filterIsInstance<PasswordDialogFragment>().single()
                // Matches the password set on the stub during registration.
                dialog.binding.passwordEdit.setText("1234")
                (dialog.requireDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                val seekBar = screen.get().requireViewById<SeekBar>(R.id.nokSeekbar)
                // Waits, up to 30 idle rounds of about 200 ms each, while the seek bar still has
                // the SeekBar default max of 100. Once the stub's limit has been applied, the
                // remaining rounds do nothing.
                repeat(30) { if (seekBar.max == 100) idle() }
                // The numbers here pair progress 10 with a shown amount of 1000. Later, progress
                // 25 pairs with 2500.
                assertEquals(50, seekBar.max)
                assertEquals(10, seekBar.progress)
                assertEquals(app.getString(R.string.fare_limit_amount, 1000), screen.get().requireViewById<TextView>(R.id.nokTxt).text.toString())

                // Setting the progress from code does not end a touch. The listener's
                // onStopTrackingTouch is called by hand to stand in for the user letting go, which
                // is where the new limit is sent.
                seekBar.progress = 25
                shadowOf(seekBar).onSeekBarChangeListener.onStopTrackingTouch(seekBar)
                // Reads the limit back from the stub on every round until it reads 2500. Each
                // round is a real HTTP call.
                repeat(30) { if (JSONObject(send("GET", "v2/instance/paymentLimit", null)).getInt("userLimit") != 2500) idle() }
                assertEquals(2500, JSONObject(send("GET", "v2/instance/paymentLimit", null)).getInt("userLimit"))
                assertEquals(app.getString(R.string.fare_limit_amount, 2500), screen.get().requireViewById<TextView>(R.id.nokTxt).text.toString())
            }
        }
    }

    // A wrong password (USER_UNAUTHORIZED) keeps the password dialog up with that code's message and
    // loads no limit.
    @Test
    fun wrongPasswordKeepsTheDialogWithItsMessage() {
        val app = registerWithPassword()
        no.calvadex.mobile.goOnline(app)

        // Built with no intent; the settings row is skipped entirely.
        Robolectric.buildActivity(ChangeFareLimitPasswordActivity::class.java).setup().use { screen ->
            idle()
            val dialog = screen.get().supportFragmentManager.fragments.filterIsInstance<PasswordDialogFragment>().single()
            // Differs from the "1234" registered with the stub, so the check must be refused.
            dialog.binding.passwordEdit.setText("9999")
            (dialog.requireDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Waits until the dialog's error text becomes visible, which happens once the refusal
            // has come back.
            repeat(30) { if (dialog.binding.errorTxt.visibility != View.VISIBLE) idle() }
            assertEquals(MessageCode.fromCode(app, "USER_UNAUTHORIZED").text.message.toString(), dialog.binding.errorTxt.text.toString())
            // Still added means the refusal did not dismiss the dialog.
            assertTrue(dialog.isAdded)
            // The content group stays INVISIBLE because no limit was loaded after the failed
            // check.
            assertEquals(View.INVISIBLE, screen.get().requireViewById<View>(R.id.content_grp).visibility)
        }
    }

    // Biometrics: the settings' biometric switch asks for the password; the stub takes it and the switch turns on.
    @Test
    fun biometricSwitchAsksForThePasswordAndTurnsOn() {
        val app = registerWithPassword()
        // Makes the shadowed BiometricManager report that biometric authentication is available.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        Robolectric.buildActivity(SettingsActivity::class.java).setup().use { settings ->
            idle()
            val lock = settings.get().requireViewById<ElementButton>(R.id.enable_bio_auth_pnl)
            // On this screen the password dialog opens inside the settings activity, so the dialog
            // is looked up in the settings' own fragment manager.
            lock.performClick()
            idle()
            val dialog = settings.get().supportFragmentManager.fragments.filterIsInstance<PasswordDialogFragment>().single()
            dialog.binding.passwordEdit.setText("1234")
            (dialog.requireDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Polls until the switch shows on.
            repeat(30) { if (!lock.isSwitchOn()) idle() }
            assertTrue(lock.isSwitchOn())
            // The setting must also be stored, not just drawn on the switch.
            assertTrue(BiometricUtils.isEnabled(app))
        }
    }

    // On a device with a secure lock screen and an enrolled biometric, the password dialog offers to
    // turn on biometric login.
    @Test
    fun passwordDialogOffersBiometricsOnASecureDevice() {
        val app = registerWithPassword()
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        // The secure lock screen is the second condition, alongside the biometric capability set
        // just above.
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        Robolectric.buildActivity(ChangeFareLimitPasswordActivity::class.java).setup().use { screen ->
            idle()
            val dialog = screen.get().supportFragmentManager.fragments.filterIsInstance<PasswordDialogFragment>().single()
            assertEquals(View.VISIBLE, dialog.binding.activateBiometricCheck.visibility)
        }
    }

    /**
     * Leaves the stub with an instance whose password is "1234", and leaves the device holding
     * that instance id with the password flag set.
     */
    private fun registerWithPassword(): android.app.Application {
        val app = RuntimeEnvironment.getApplication()
        AppEnvironment.current.baseUrl = server.baseUrl()
        // Passes null auth because no instance exists yet. The returned instanceId is stored in id
        // before the next call, which relies on it as its default auth.
        id = JSONObject(send("POST", "v2/instance", "{}", null)).getString("instanceId")
        send("POST", "v2/instance/password", "{\"newPassword\":\"1234\"}")
        BackupSupport.putValue(app, "instanceId", id)
        BackupSupport.setPasswordSet(app)
        // Sleeps in 100 ms steps, at most 50 times (about 5 s), until the static database handle
        // is set. It returns even if the handle is still null.
        repeat(50) { if (AppDatabase.INSTANCE == null) Thread.sleep(100) }
        return app
    }

    private fun send(method: String, path: String, json: String?, auth: String? = id): String = server.send(method, path, json, auth)

    /**
     * Drains the main looper, sleeps 200 ms so background threads can post their results, then
     * drains again. A repeat(30) loop of these calls therefore waits about 6 s at most.
     */
    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
