/*
 * Holds two tests of the card form. The first registers an instance at the stub and stores its id
 * on the device. From Settings it opens the payment-method picker for a result and waits for its
 * rows, then taps "Nytt bankkort". It checks that the card form's intent carries a confirmationUrl
 * for a payment reference, while the stub still lists no saved reference. It then builds the form,
 * makes its WebView follow the cancel address, and feeds the cancelled result back into the picker
 * with receiveResult. The second test builds the form directly, reports a load error to its
 * WebViewClient, and checks that retry loads the same URL again.
 */
package no.calvadex.mobile.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import app.common.AppEnvironment
import instance.BackupSupport
import no.calvadex.mobile.activity.fragment.PaymentInputFragment
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.restful.TraceId
import no.calvadex.mobile.view.module.ElementButton
import no.fylkestrafikk.tromsbillett.R
import org.json.JSONArray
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
import stubserver.StubServer

// Settings' saved cards "add" opens the new-payment screen, which lists the methods the stub
// offers; picking the new card registers a reference at the stub (POST v2/paymentReference) and
// opens the provider's card form with its page. The page cancelled, the form reports the
// cancel back, the reference stays pending (no card is saved) and the screen offers its choices again.
@RunWith(RobolectricTestRunner::class)
class NewPaymentTest {
    /**
     * Started when the test object is built, one per test method; tearDown stops it.
     */
    private val server = StubServer(18358).start()

    @After
    fun tearDown() {
        server.stop()
        AppDatabase.INSTANCE = null
    }

    @Test
    fun addCardRegistersAReferenceAndOpensTheCardForm() {
        val app = RuntimeEnvironment.getApplication()
        AppEnvironment.current.baseUrl = server.baseUrl()
        // Null auth, because no instance exists yet; the new instanceId is used as auth
        // afterwards.
        val id = JSONObject(server.send("POST", "v2/instance", "{}", null)).getString("instanceId")
        BackupSupport.putValue(app, "instanceId", id)

        val pickIntent = Robolectric.buildActivity(SettingsActivity::class.java).setup().use { settings ->
            settings.get().requireViewById<ElementButton>(R.id.add_payment_ref_btn).performClick()
            // The settings screen expects a result back, so the start is read as a
            // start-for-result. The use block returns it.
            shadowOf(settings.get()).nextStartedActivityForResult
        }
        assertEquals(PickNewPaymentActivity::class.java.name, pickIntent.intent.component!!.className)

        Robolectric.buildActivity(PickNewPaymentActivity::class.java, pickIntent.intent).setup().use { pick ->
            val rows = pick.get().requireViewById<LinearLayout>(R.id.payment_grp)
            // Polls up to 30 rounds, about 6 s, until the picker has drawn its rows.
            repeat(30) { if (rows.childCount == 0) idle() }
            val labels = (0 until rows.childCount).map { (rows.getChildAt(it) as ElementButton).getLabelTxt().toString() }
            // The labels are the failure message, so a missing entry shows what was offered
            // instead.
            assertTrue(labels.toString(), "Nytt bankkort" in labels)
            val newCard = rows.getChildAt(labels.indexOf("Nytt bankkort")) as ElementButton
            newCard.performClick()
            var form: Intent? = null
            // Polls up to 40 rounds for the form's start, which follows the reference
            // registration.
            repeat(40) { if (form == null) { idle(); form = shadowOf(pick.get()).nextStartedActivity } }
            assertEquals(PaymentInputActivity::class.java.name, form!!.component!!.className)
            val url = form!!.getStringExtra("confirmationUrl")!!
            // The URL must point at the stub's card page for a payment reference.
            assertTrue(url, url.contains("payment/card/pr-"))
            // Registered but not done: the instance has no saved card.
            assertEquals(0, JSONArray(server.send("GET", "v2/paymentReference", null, id)).length())
            // The row stays disabled while the card form is open.
            assertTrue(!newCard.isEnabled)

            // The card form loads the provider's page; the page is left with "cancel" (it
            // redirects to the cancel address): the form closes as cancelled with its package, and
            // the new-payment screen offers its choices again. No card is saved.
            val result = Robolectric.buildActivity(PaymentInputActivity::class.java, form!!).setup().use { input ->
                val web = input.get().requireViewById<WebView>(R.id.webView)
                assertEquals(url, shadowOf(web).lastLoadedUrl)
                // shouldOverrideUrlLoading returning true means the form handled the cancel
                // address itself rather than letting the WebView load it.
                assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "https://abort.example/card/cancel"))
                assertTrue(input.get().isFinishing)
                assertEquals(Activity.RESULT_CANCELED, shadowOf(input.get()).resultCode)
                // The result intent is returned from the use block, so it can be delivered to the
                // picker after the form is closed.
                shadowOf(input.get()).resultIntent
            }
            assertTrue(result.hasExtra("returnPackage"))
            // Delivers the form's cancelled result to the picker, matched to the intent it
            // started, as onActivityResult would.
            shadowOf(pick.get()).receiveResult(form!!, Activity.RESULT_CANCELED, result)
            idle()
            assertTrue(newCard.isEnabled)
            // Still no saved reference after the cancel.
            assertEquals(0, JSONArray(server.send("GET", "v2/paymentReference", null, id)).length())
        }
    }

    // Card form failure: the purchase's card form (ConfirmPurchaseFragment's intent) cannot load the
    // provider's page: the form shows the network error with a retry, and the retry loads the page again.
    @Test
    fun cardFormLoadErrorOffersRetry() {
        val url = server.baseUrl() + "payment/card/pr-1"
        // Built straight from the fragment's createIntent, without going through the picker.
        val intent = PaymentInputFragment.createIntent(RuntimeEnvironment.getApplication(), TraceId("t-1"), url, false, null)
        Robolectric.buildActivity(PaymentInputActivity::class.java, intent).setup().use { input ->
            val web = input.get().requireViewById<WebView>(R.id.webView)
            // The load failure is reported straight to the WebView's client instead of coming from
            // a real network call.
            shadowOf(web).webViewClient.onReceivedError(web, -2, "net::ERR_CONNECTION_REFUSED", url)
            // single fails unless the retry is the only touchable Button under layout_root.
            val retry = input.get().requireViewById<ViewGroup>(R.id.layout_root).touchables.filterIsInstance<Button>().single()
            assertTrue(retry.isShown)
            // A different page is loaded first, so lastLoadedUrl can only equal url again if the
            // retry loaded it.
            web.loadUrl("about:blank")
            retry.performClick()
            idle()
            assertEquals(url, shadowOf(web).lastLoadedUrl)
            // The retry is hidden again once the page is reloaded.
            assertTrue(!retry.isShown)
        }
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
