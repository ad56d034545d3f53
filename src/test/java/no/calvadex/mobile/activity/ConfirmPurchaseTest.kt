/*
 * Tests the purchase path from a renew page with helpers that build on one another. buyAgain
 * stores a bought ticket at the stub, sets the fare limit and a validated network, and opens the
 * confirm screen. buyAgainUntilBuy waits for a price, picks a method in the add-payment sheet and
 * taps buy. buyAgainUntilPaymentInput then waits for the card page. Every controller goes into
 * screens so tearDown can close it, and stored() reads purchases through TicketService, as the app
 * would load them.
 */
package no.calvadex.mobile.activity

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.Button
import app.cache.UpdateMode
import app.common.AppEnvironment
import app.dialog.PasswordDialogFragment
import app.model.TicketWrapper
import app.payment2.FavoriteActions
import app.payment2.PickNewPaymentFragment2
import app.payment2.PickPaymentFragment2
import androidx.core.view.children
import app.payment2.TicketService
import app.ticket.query.PurchaseQuery
import app.tickets.TicketRepository
import instance.BackupSupport
import no.calvadex.mobile.activity.fragment.RenewTicketIntents
import no.calvadex.mobile.application.DataApplication
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.view.module.ElementButton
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubserver.StubServer
import ticket.TraceIdFactory
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

// The renew page's "buy again" -> confirm purchase -> the purchase runs as TicketWorker work
// against the stub. The stub answers UNPAID, so the app asks for payment input (its card page) and
// stores nothing; only after the test itself marks the order paid is the bought ticket stored. Above the
// fare limit the password is asked for before any order.
@RunWith(RobolectricTestRunner::class)
class ConfirmPurchaseTest {
    /**
     * Started per test instance on this port; tearDown stops it.
     */
    private val server = StubServer(18386).start()
    private val app = RuntimeEnvironment.getApplication() as DataApplication

    /**
     * Every controller built by buyAgain, in opening order.
     */
    private val screens = ArrayList<ActivityController<*>>()

    @After
    fun tearDown() {
        screens.forEach { it.close() } // a screen left open would go on observing the purchase work
        AppDatabase.INSTANCE = null
        server.stop()
    }

    /**
     * Polls done, idling the main looper every 50 ms, and throws IllegalStateException naming what
     * once 30 s have passed, so a stuck step names itself.
     */
    private fun idleUntil(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    /** The next page [activity] opens for a result that is the card page (the list also holds plain starts). */
    private fun nextCardPage(activity: Activity): ShadowActivity.IntentForResult? {
        while (true) {
            val next = shadowOf(activity).nextStartedActivityForResult ?: return null
            if (next.intent.component?.className == "no.calvadex.mobile.activity.PaymentInputActivity") return next
        }
    }

    /**
     * Loads purchases on another thread with WITH_FALLBACK and keeps only the TicketWrapper items;
     * get() blocks until the load ends.
     */
    private fun stored(): List<TicketWrapper> = Executors.newSingleThreadExecutor().submit<List<Any>> {
        TicketService.loadPurchases(app.dataStoreManager, app, null, PurchaseQuery(), UpdateMode.WITH_FALLBACK)
    }.get().filterIsInstance<TicketWrapper>()

    /** A 24-hour ticket this phone bought earlier; its renew page's buy again, up to the card page. */
    private fun buyAgainUntilPaymentInput(): Triple<TicketWrapper, ActivityController<ConfirmPurchaseActivity>, ShadowActivity.IntentForResult> {
        val (old, confirm) = buyAgainUntilBuy()
        var cardPage: ShadowActivity.IntentForResult? = null
        // The card page is the first start-for-result aimed at PaymentInputActivity after the buy
        // tap.
        idleUntil("payment input") { nextCardPage(confirm.get())?.also { cardPage = it } != null }
        return Triple(old, confirm, cardPage!!)
    }

    /** The same, up to the buy button's tap with a method picked; [fareLimit] is this phone's limit at the stub. */
    private fun buyAgainUntilBuy(fareLimit: Int = 1000): Pair<TicketWrapper, ActivityController<ConfirmPurchaseActivity>> {
        val (old, confirm) = buyAgain(fareLimit)
        val next = confirm.get().requireViewById<Button>(R.id.purchase_btn)
        // The button is first enabled only after the price has loaded.
        idleUntil("price") { next.isEnabled }
        val (sheet, rows) = addSheetRows(confirm, next)
        sheet.requireViewById<ElementButton>(R.id.save_payment_pnl).performClick() // this card is not saved
        // Picks the first method row; the button's text changing to purchase_ticket shows that a
        // method is set.
        rows.first().performClick()
        idleUntil("method picked") { next.text == app.getString(R.string.purchase_ticket) && next.isEnabled }
        // This second tap is the purchase itself; with a fare limit of 0 it leads to the password
        // instead.
        next.performClick()
        return Pair(old, confirm)
    }

    /** The buy button's tap with no saved card: the sheet that adds a method of payment, and its method rows. */
    private fun addSheetRows(confirm: ActivityController<ConfirmPurchaseActivity>, next: Button): Pair<android.view.View, List<ElementButton>> {
        // With no saved card, this first tap opens PickNewPaymentFragment2 rather than buying.
        next.performClick()
        var sheet: android.view.View? = null
        var rows = emptyList<ElementButton>()
        // Polls until the sheet's view exists and its payment_grp holds at least one
        // ElementButton; both are kept for the caller.
        idleUntil("payment methods") {
            sheet = confirm.get().supportFragmentManager.fragments.filterIsInstance<PickNewPaymentFragment2>().firstOrNull()?.view
            rows = sheet?.requireViewById<android.view.ViewGroup>(R.id.payment_grp)?.children?.filterIsInstance<ElementButton>()?.toList().orEmpty()
            rows.isNotEmpty()
        }
        return Pair(sheet!!, rows)
    }

    /** The same, up to the confirm screen. */
    private fun buyAgain(fareLimit: Int): Pair<TicketWrapper, ActivityController<ConfirmPurchaseActivity>> {
        // The base URL must point at the stub, and the database must exist, before the app's own
        // calls below.
        AppEnvironment.current.baseUrl = server.baseUrl()
        AppDatabase.initialize(app, app.dataStoreManager, null)
        val traceId = TraceIdFactory.create()
        // Off the main thread: buys product template 2 for one zone at the stub, marks the order
        // paid, has the app refresh its tickets, then sets this instance's payment limit to
        // fareLimit; get() waits for all of it.
        Executors.newSingleThreadExecutor().submit {
            val instance = FavoriteActions.getInstanceId(app, app.dataStoreManager, traceId)
            val c = URL(server.baseUrl() + "v2/purchase").openConnection() as HttpURLConnection
            c.requestMethod = "POST"
            c.doOutput = true
            c.setRequestProperty("InstanceId", instance)
            c.outputStream.use { it.write("""{"productTemplateId":2,"nrOfZones":1}""".toByteArray()) }
            // The order id sits under PAYMENT_ACTION.content in the purchase answer.
            server.markPaid(JSONObject(c.inputStream.reader().readText()).getJSONObject("PAYMENT_ACTION").getJSONObject("content").getString("orderId"))
            TicketRepository.refreshTickets(app, app.dataStoreManager, traceId)
            server.send("PUT", "v2/instance/paymentLimit", """{"userLimit":$fareLimit}""", instance)
        }.get()
        // single() requires exactly one stored ticket, the one just bought.
        val old = stored().single()
        // Marks a password as set for this installation before any screen is built.
        BackupSupport.setPasswordSet(app)
        // Online with a validated network: the purchase work asks for a connected network.
        val network = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // The capabilities are attached to the active network the shadow reports, so the purchase
        // work sees a connected, validated network.
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, capabilities)

        // Opens the renew page for the stored ticket's id.
        val renew = Robolectric.buildActivity(RenewTicketActivity::class.java, RenewTicketIntents.createIntent(old.raw.ticketId, app)).setup()
        screens.add(renew)
        val buyAgain = renew.get().requireViewById<Button>(R.id.action_btn)
        // Waits until the action button reads repeat_purchase, the state the test taps.
        idleUntil("buy again") { buyAgain.text == app.getString(R.string.repeat_purchase) }
        buyAgain.performClick()
        var confirmIntent: Intent? = null
        // Read from nextStartedActivity, not the for-result list; the recorded intent is then
        // built into its own controller.
        idleUntil("confirm purchase") { shadowOf(renew.get()).nextStartedActivity?.also { confirmIntent = it } != null }
        assertEquals(ConfirmPurchaseActivity::class.java.name, confirmIntent!!.component!!.className)

        val confirm = Robolectric.buildActivity(ConfirmPurchaseActivity::class.java, confirmIntent).setup()
        screens.add(confirm)
        return Pair(old, confirm)
    }

    // With saved cards the payment row opens the sheet of them; the card tapped there is the
    // confirm screen's payment.
    @Test
    fun savedCardPickedInTheSheetIsThePayment() {
        // savedCardInstance supplies the instance, and a second mastercard reference marked done
        // adds a card, so the sheet below must show exactly two rows.
        val id = server.savedCardInstance(app)
        val ref = JSONObject(server.send("POST", "v2/paymentReference", "{\"type\":\"mastercard\"}", id)).getString("paymentReferenceId")
        server.send("POST", "v2/paymentReference/done", "{\"paymentReferenceId\":\"$ref\"}", id)
        val (_, confirm) = buyAgain(1000)
        val panel = confirm.get().requireViewById<ElementButton>(R.id.method_of_payment_pnl)
        // The sub-label stays empty until the card in use has been loaded into the panel.
        idleUntil("last used card") { panel.getSubLabelTxt().isNotEmpty() }
        panel.performClick()
        var rows = emptyList<ElementButton>()
        idleUntil("saved cards") {
            rows = confirm.get().supportFragmentManager.fragments.filterIsInstance<PickPaymentFragment2>().firstOrNull()
                ?.view?.let { it.requireViewById<android.view.ViewGroup>(R.id.payment_grp).children.filterIsInstance<ElementButton>().toList() }.orEmpty()
            rows.size == 2
        }
        // single() picks the one row whose label differs from the card the panel shows now.
        val other = rows.single { it.getLabelTxt() != panel.getSubLabelTxt() }
        other.performClick()
        idleUntil("card picked") { panel.getSubLabelTxt() == other.getLabelTxt() }
        // Picking a card also closes the sheet.
        assertTrue(confirm.get().supportFragmentManager.fragments.none { it is PickPaymentFragment2 })
    }

    // With no saved card the buy button opens the sheet that adds one; a method picked there
    // (saving on) registers a reference and opens the card form; the card entered (the provider marks the
    // reference done), it is the confirm screen's payment.
    @Test
    fun newCardAddedFromThePaymentSheetIsThePayment() {
        val (_, confirm) = buyAgain(1000)
        val next = confirm.get().requireViewById<Button>(R.id.purchase_btn)
        idleUntil("price") { next.isEnabled }
        val (_, rows) = addSheetRows(confirm, next)
        // Matches the row by its exact label text.
        rows.single { it.getLabelTxt() == "Nytt bankkort" }.performClick()
        var form: ShadowActivity.IntentForResult? = null
        idleUntil("card form") { nextCardPage(confirm.get())?.also { form = it } != null }
        // The reference id is the last path segment of the form's confirmationUrl.
        val ref = form!!.intent.getStringExtra("confirmationUrl")!!.substringAfterLast('/')
        // Marking the reference done at the stub stands in for the card provider finishing; the
        // instance id is the one the app stored for itself.
        server.send("POST", "v2/paymentReference/done", "{\"paymentReferenceId\":\"$ref\"}", BackupSupport.getOwnInstanceId(app))
        // The result carries back the form's returnPackage extra, as the card form would.
        shadowOf(confirm.get()).receiveResult(form!!.intent, Activity.RESULT_OK, Intent().putExtra("returnPackage", form!!.intent.getParcelableExtra<android.os.Parcelable>("returnPackage")))
        val panel = confirm.get().requireViewById<ElementButton>(R.id.method_of_payment_pnl)
        // Done when the panel names a card and the add-payment sheet has closed.
        idleUntil("new card picked") { panel.getSubLabelTxt().isNotEmpty() && confirm.get().supportFragmentManager.fragments.none { it is PickNewPaymentFragment2 } }
        assertEquals(app.getString(R.string.purchase_ticket), next.text)
    }

    // Above the fare limit the purchase asks for the password first and makes no order.
    @Test
    fun purchaseAboveTheFareLimitAsksForThePassword() {
        // A limit of 0 puts any price above the fare limit.
        val (_, confirm) = buyAgainUntilBuy(fareLimit = 0)
        idleUntil("password") { PasswordDialogFragment.findDialog(confirm.get().supportFragmentManager) != null }
        // No card page was requested, so no order went on to payment.
        assertNull(nextCardPage(confirm.get()))
    }

    @Test
    fun unpaidOrderAsksForPaymentAgainAndStoresNothing() {
        val (_, confirm, cardPage) = buyAgainUntilPaymentInput()
        // Kept so it can be compared with the URL of the reopened card page.
        val url = cardPage.intent.getStringExtra("confirmationUrl")!!
        // The card page comes back without the payment having gone through: the order is still unpaid.
        shadowOf(confirm.get()).receiveResult(cardPage.intent, Activity.RESULT_OK, Intent())
        var again: ShadowActivity.IntentForResult? = null
        idleUntil("payment input again") { nextCardPage(confirm.get())?.also { again = it } != null }
        // The same confirmationUrl shows that the same order is being paid again, not a new one.
        assertEquals(url, again!!.intent.getStringExtra("confirmationUrl"))
        // Only the old ticket is stored.
        assertEquals(1, stored().size)
    }

    @Test
    fun paidOrderStoresTheTicket() {
        val (old, confirm, cardPage) = buyAgainUntilPaymentInput()
        // The order id is the last segment of the URL; markPaid must report success for it.
        assertTrue(server.markPaid(cardPage.intent.getStringExtra("confirmationUrl")!!.substringAfterLast('/')))
        shadowOf(confirm.get()).receiveResult(cardPage.intent, Activity.RESULT_OK, Intent())
        // Polls until the app has stored a second ticket.
        idleUntil("the bought ticket") { stored().size == 2 }
        // The bought ticket is the one whose id differs from the old one.
        val bought = stored().single { it.raw.ticketId != old.raw.ticketId }
        // the confirm screen goes on to the bought ticket's screen
        idleUntil("the ticket screen") { generateSequence { shadowOf(confirm.get()).nextStartedActivity }.any { it.component?.className == ViewTicketActivity::class.java.name } }
        // the renewal starts when the old ticket ends (to the minute: the start is picked in minutes)
        assertEquals(old.raw.validEnd / 60 * 60, bought.raw.validStart)
    }
}
