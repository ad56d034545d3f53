/*
 * Drives the phone-number flows end to end under Robolectric against a local stub server. Each
 * test points AppEnvironment at the stub, seeds the state the screens need, and then builds each
 * activity by hand from the intent the previous screen started. The helpers find Compose nodes
 * through the semantics tree of the window's ViewRootForTest and click them by their visible text.
 * They also poll the main looper with real sleeps so that background requests and coroutines can
 * finish. The WorkManager singleton, the database handle and Compose frame state are static, so
 * they are reset around every test.
 */
package no.calvadex.mobile.feature.phoneNumber.smsCode

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.work.impl.WorkManagerImpl
import app.callbacks.IntentKey
import app.payment2.FavoriteActions
import no.calvadex.mobile.activity.ListRestoreActivity
import no.calvadex.mobile.activity.RestoreFromPhoneNumberActivity
import no.calvadex.mobile.activity.RestoreSummaryActivity
import no.calvadex.mobile.activity.fragment.RestoreFromPhoneNumberFragment
import no.calvadex.mobile.activity.fragment.restoreFromPhoneNumber
import no.calvadex.mobile.application.DataApplication
import ticket.TraceIdFactory
import java.util.concurrent.Executors
import analytics.AnalyticsLogger
import app.common.AppEnvironment
import app.callbacks.PhoneNumberAction
import app.focus.SmsCodeCallback
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.Status
import app.phone.PhoneNumber
import instance.BackupSupport
import no.calvadex.mobile.activity.PhoneRegistrationActivity
import no.calvadex.mobile.activity.RegistrationEnterPhoneNumberActivity
import no.calvadex.mobile.activity.RegistrationEnterSmsVerificationCodeActivity
import no.calvadex.mobile.activity.SettingsActivity
import no.calvadex.mobile.activity.send
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.resetComposeFrames
import no.calvadex.mobile.exception.ServerException
import no.calvadex.mobile.feature.phoneNumber.enterPhoneNumber.RegistrationEnterPhoneNumberFragment
import no.calvadex.mobile.feature.phoneNumber.registration.PhoneRegistrationFragment
import no.fylkestrafikk.tromsbillett.R
import org.json.JSONObject
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import storage.InstanceNameStore
import stubserver.StubServer
import java.net.HttpURLConnection
import java.net.URL

// Settings' phone row -> registration -> number entry -> continue asks the stub to send an SMS
// code (POST v2/profile/verificationCode) and opens the SMS code step; a wrong code read from an SMS
// (the SMS Retriever's broadcast) fills the row and is shown as the server's SMS_CODE_INVALID (also
// when sent with continue, which leaves the step open for another code), the code the stub sent,
// typed into the four-digit row, is accepted (PUT v2/profile) and the step returns
// to the registration screen.
// Native graphics: legacy text layout measures the digit fields' text as empty, and moving
// between them then fails.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class SmsCodeStepTest {
    /**
     * JUnit builds a new test instance for each test method, so each test starts its own stub on
     * port 18381. tearDown stops it so that the next test can bind the same port.
     */
    private val server = StubServer(18381).start()

    // WorkManager's instance is static: drop the one an earlier test's app made (its worker factory
    // and context belong to that app), so this app makes its own.
    @Before
    fun freshWorkManager() {
        // Both the delegate and the default instance are cleared, so that no WorkManager made for
        // an earlier application is handed back.
        WorkManagerImpl.setDelegate(null)
        // The field is private, so reflection makes it accessible before nulling it.
        // getDeclaredField throws NoSuchFieldException if WorkManagerImpl has no field by this
        // name.
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        resetComposeFrames()
    }

    @After
    fun tearDown() {
        server.stop()
        // The handle is static. Nulling it makes the next test's application open its own database
        // instead of reusing one bound to this test's context.
        AppDatabase.INSTANCE = null
        // Running the reset again after the test leaves no WorkManager made for this app behind
        // for a later test class.
        freshWorkManager()
    }

    @Test
    fun continueSendsACodeAndTheSmsStepVerifiesIt() {
        val app = RuntimeEnvironment.getApplication()
        // The base URL is overwritten before any screen is built, so every request the app makes
        // during the test goes to the stub.
        AppEnvironment.current.baseUrl = server.baseUrl()
        no.calvadex.mobile.goOnline(app)
        // The installation is registered straight over HTTP (POST v2/instance with an empty JSON
        // object). The stub's answer supplies the instanceId and instanceName that are stored
        // below.
        val conn = URL(server.baseUrl() + "v2/instance").openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json")
        conn.outputStream.use { it.write("{}".toByteArray()) }
        val instance = JSONObject(conn.inputStream.bufferedReader().readText())
        BackupSupport.putValue(app, "instanceId", instance.getString("instanceId"))
        // commit() writes synchronously, so the encoded name is in the preferences before the
        // first activity is built.
        InstanceNameStore.getSharedPreferences(app).edit()
            .putString("INP.IN", AnalyticsLogger.encode(instance.getString("instanceName"))).commit()
        BackupSupport.setPasswordSet(app)

        Robolectric.buildActivity(SettingsActivity::class.java).setup().use { settings ->
            settings.get().requireViewById<View>(R.id.phone_pnl).performClick()
            // Robolectric does not launch the next activity on a click; it only records the
            // intent, and the test builds the activity from it.
            val next = shadowOf(app).nextStartedActivity
            Robolectric.buildActivity(PhoneRegistrationActivity::class.java, next).setup().resume().use { registration ->
                val fragment = registration.get().supportFragmentManager.fragments.filterIsInstance<PhoneRegistrationFragment>().single()
                // Polls up to 25 times, idling (with about 200 ms of sleep) only while the
                // consents list is still empty. This way addPhoneNumber runs after the view model
                // has its data; if the consents never load, the loop just ends.
                repeat(25) { if (fragment.phoneNumberViewModel.dataAndConsents.consents.isEmpty()) idle() }
                fragment.addPhoneNumber()
                // started() waits up to 40 idle rounds for the registration screen to start an
                // activity. If none starts, the !! inside it throws.
                val entry = started(registration.get())
                assertEquals(RegistrationEnterPhoneNumberActivity::class.java.name, entry.component!!.className)
                Robolectric.buildActivity(RegistrationEnterPhoneNumberActivity::class.java, entry).setup().use { enter ->
                    idle()
                    val numberEntry = enter.get().supportFragmentManager.fragments.filterIsInstance<RegistrationEnterPhoneNumberFragment>().single()
                    // what the screen's continue button does with the typed number
                    numberEntry.phoneNumberViewModel.isValidForSms(PhoneNumber("+4741234567"), { PhoneNumberAction(numberEntry, 0)() }) {}
                    val sms = started(enter.get())
                    assertEquals(RegistrationEnterSmsVerificationCodeActivity::class.java.name, sms.component!!.className)
                    // The stub keeps the code it generated for each number, so the test can read
                    // the right code without an SMS. The last assertion expects this entry to be
                    // gone once the code is accepted.
                    val sent = server.smsCode("+4741234567")
                    assertNotNull(sent)

                    Robolectric.buildActivity(RegistrationEnterSmsVerificationCodeActivity::class.java, sms).setup().use { step ->
                        idle()
                        val smsFragment = step.get().supportFragmentManager.fragments.filterIsInstance<RegistrationEnterSmsVerificationCodeFragment>().single()
                        // The wrong code is built to differ from the sent one: if the stub sent
                        // "0000" it is "1111", otherwise it is "0000".
                        val wrong = if (sent == "0000") "1111" else "0000"
                        // An SMS with a wrong code arrives through the SMS Retriever's broadcast (sent by Play services, which holds its permission).
                        shadowOf(app).grantPermissions(SmsRetriever.SEND_PERMISSION)
                        // Status.RESULT_SUCCESS marks the retrieval as succeeded. The digits at
                        // the end of the message text are the only code in it.
                        app.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtra(SmsRetriever.EXTRA_STATUS, Status.RESULT_SUCCESS)
                            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> Koden din er $wrong"))
                        // Waits until the fragment has posted an error, that is, until the stub
                        // has answered the verification of the code taken from the SMS.
                        repeat(25) { if (smsFragment.smsVerificationError.value == null) idle() }
                        // The code read from the SMS is placed in smsCodeHolder, which the digit
                        // row shows as well (checked below).
                        assertEquals(wrong, smsFragment.smsCodeHolder.value)
                        assertEquals("SMS_CODE_INVALID", (smsFragment.smsVerificationError.value as ServerException).messageCode.code)
                        // Continue with the wrong code: the error's own text shows and the step takes another code.
                        SmsCodeCallback(smsFragment, 2)(wrong)
                        // Idles while the continue request is still processing. The assertion then
                        // requires the flag to be back to false, so the step is waiting for
                        // another code rather than stuck.
                        repeat(25) { if (smsFragment.isProcessingContinueClicked.value == true) idle() }
                        assertEquals(false, smsFragment.isProcessingContinueClicked.value)
                        // The server's message code must resolve to the app's own string resource
                        // for SMS_CODE_INVALID, not to raw server text.
                        assertEquals(app.getString(R.string.error_SMS_CODE_INVALID), smsFragment.smsVerificationError.value!!.getErrorMessage(app).message.toString())

                        // the right code typed into the four-digit row, then continue
                        fun digits() = nodes(composeRoot(step.get().window.decorView)!!.semanticsOwner.rootSemanticsNode)
                            .filter { it.config.getOrNull(SemanticsActions.SetText) != null }
                        // Joins the text of every editable node in tree order, with "" for a node
                        // without text. Fields showing "1", "", "", "" give "1".
                        fun shown() = digits().joinToString("") { it.config.getOrNull(SemanticsProperties.EditableText)?.text ?: "" }
                        repeat(25) { if (shown() != wrong) frame() }
                        // Before typing, the row must already show the wrong code from the SMS.
                        // This proves the holder's value reached the Compose fields.
                        assertEquals(wrong, shown())
                        for (i in 0 until 4) {
                            // Each field gets one digit through its SetText semantics action, the
                            // same action text input uses. The tree is read again for every digit,
                            // so nodes replaced after the previous change are not reused.
                            digits()[i].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(sent!![i].toString()))
                            repeat(25) { if (shown()[i] != sent[i]) frame() }
                        }
                        // After all four digits, the holder must equal the code the stub sent.
                        assertEquals(sent, smsFragment.smsCodeHolder.value)
                        click(step.get(), app.getString(R.string.continue_btn))
                        val back = started(step.get())
                        assertEquals(PhoneRegistrationActivity::class.java.name, back.component!!.className)
                        // Masks the flags so that only CLEAR_TOP is compared; any other flags on
                        // the intent do not affect the check.
                        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        // A null lookup shows the stub has dropped the code after accepting it.
                        assertNull(server.smsCode("+4741234567"))
                    }
                }
            }
        }
    }

    // The restore list's phone row -> the number registered on the old phone (the stub's first
    // installation, given a paid ticket here) -> SMS code step for a restore -> the code restores the
    // ticket (POST v2/reconstruct/phone through the restore worker) and the summary opens.
    @Test
    fun restoreByPhoneNumberUsesTheSmsCode() {
        // The cast to DataApplication gives access to dataStoreManager, which the database setup
        // and the installation lookup below need.
        val app = RuntimeEnvironment.getApplication() as DataApplication
        AppEnvironment.current.baseUrl = server.baseUrl()
        // Buys a ticket on the stub for installation "inst-1". The order id is read from
        // PAYMENT_ACTION.content.orderId and marked paid, so the restore has a paid ticket to
        // bring back.
        val order = JSONObject(server.send("POST", "v2/purchase", """{"productTemplateId":1,"nrOfZones":1}""", "inst-1"))
        server.markPaid(order.getJSONObject("PAYMENT_ACTION").getJSONObject("content").getString("orderId"))
        AppDatabase.initialize(app, app.dataStoreManager, null)
        // The lookup runs on a separate single thread, and get() blocks until it ends, rethrowing
        // any failure it raised.
        Executors.newSingleThreadExecutor().submit { FavoriteActions.getInstanceId(app, app.dataStoreManager, TraceIdFactory.create()) }.get()
        Robolectric.buildActivity(ListRestoreActivity::class.java).setup().use { list ->
            list.get().requireViewById<View>(R.id.restore_phone_number_row).performClick()
            val next = shadowOf(app).nextStartedActivity
            assertEquals(RestoreFromPhoneNumberActivity::class.java.name, next.component!!.className)
            Robolectric.buildActivity(RestoreFromPhoneNumberActivity::class.java, next).setup().use { screen ->
                idle()
                val fragment = screen.get().supportFragmentManager.fragments.filterIsInstance<RestoreFromPhoneNumberFragment>().single()
                // a number that can't get an SMS stays here with the field's error (ErrorDialogLambda kind 12)
                fragment.phoneNumberViewModel.phoneNumberInput.value = "123"
                // The error is a plain Compose state handed to restoreFromPhoneNumber, which
                // writes the validation failure into it.
                val error = androidx.compose.runtime.mutableStateOf<no.calvadex.mobile.exception.AppException?>(null)
                fragment.restoreFromPhoneNumber(screen.get(), error)
                assertEquals(app.getString(R.string.invalid_phone_number), (error.value as no.calvadex.mobile.exception.ErrorTextException).errorText!!.message.toString())
                // A null next intent on the screen shows that the invalid number started nothing.
                assertNull(shadowOf(screen.get()).nextStartedActivity)
                // The number is typed without a prefix, yet the stub's code is looked up under
                // "+4791234567" below. So the flow sends it with +47 in front.
                fragment.phoneNumberViewModel.phoneNumberInput.value = "91234567"
                click(screen.get(), app.getString(R.string.continue_btn))
                val sms = started(screen.get())
                assertEquals(RegistrationEnterSmsVerificationCodeActivity::class.java.name, sms.component!!.className)
                Robolectric.buildActivity(RegistrationEnterSmsVerificationCodeActivity::class.java, sms).setup().use { step ->
                    idle()
                    val smsFragment = step.get().supportFragmentManager.fragments.filterIsInstance<RegistrationEnterSmsVerificationCodeFragment>().single()
                    // RESTORE_TYPE as the source makes this SMS step finish a restore rather than
                    // a registration.
                    assertEquals(IntentKey.RESTORE_TYPE, smsFragment.registrationSource)
                    // The right code is submitted directly through the continue callback, without
                    // typing it into the row.
                    SmsCodeCallback(smsFragment, 2)(server.smsCode("+4791234567")!!)
                    idle()
                    // The restore work waits for a network (its constraint): tell WorkManager's tracker it has one.
                    val cm = app.getSystemService(android.net.ConnectivityManager::class.java)!!
                    val caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
                    shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                    shadowOf(caps).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI)
                    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
                    // Every callback registered with the ConnectivityManager, including
                    // WorkManager's tracker, is told about the new capabilities.
                    shadowOf(cm).networkCallbacks.forEach { it.onCapabilitiesChanged(cm.activeNetwork!!, caps) }
                    var summary = shadowOf(app).nextStartedActivity
                    // Waits up to 300 idle rounds (roughly a minute of sleeps) for the worker to
                    // finish. It reads the application's queue of started activities, not the step
                    // activity's.
                    repeat(300) { if (summary == null) { idle(); summary = shadowOf(app).nextStartedActivity } }
                    assertEquals(RestoreSummaryActivity::class.java.name, summary!!.component!!.className)
                }
            }
        }
    }

    /** Taps the Compose node that shows [text]. */
    private fun click(activity: android.app.Activity, text: String) {
        val root = composeRoot(activity.window.decorView)!!
        // rootSemanticsNode is the merged tree, so a button's label is found on the clickable node
        // itself. first() throws NoSuchElementException if no node has both the text and a click
        // action.
        val node = nodes(root.semanticsOwner.rootSemanticsNode).first { n ->
            n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true && n.config.getOrNull(SemanticsActions.OnClick) != null
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /**
     * Lists the node and all its descendants in pre-order, root first.
     */
    private fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }

    /**
     * Depth-first search of the view tree for the first view that is a ViewRootForTest (the
     * Compose host). Returns null if there is none.
     */
    private fun composeRoot(v: View): ViewRootForTest? =
        v as? ViewRootForTest ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeRoot(g.getChildAt(it)) } }

    /**
     * Polls the given activity's started intents for up to 40 idle rounds. The !! on return throws
     * if none was started.
     */
    private fun started(activity: android.app.Activity): Intent {
        var intent = shadowOf(activity).nextStartedActivity
        repeat(40) { if (intent == null) { idle(); intent = shadowOf(activity).nextStartedActivity } }
        return intent!!
    }

    /** Lets the screen draw a frame (the row shows what was typed). */
    private fun frame() {
        idle()
        // idleFor moves the paused main looper's clock 50 ms forward and runs what falls due in
        // that time, including frame callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
    }

    private fun idle() {
        // Runs the main looper, sleeps so background threads can post results, and then runs the
        // looper again to handle what they posted.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
