/*
 * Drives the number entry and the country picker it launches, each as a Robolectric activity
 * controller against a stub backend. The picker's result intent is delivered back to the entry by
 * hand with receiveResult. Clicks and typing go through Compose semantics actions, found by text
 * or by the SetText action. The picker's view model is polled directly for the loaded and the
 * filtered country lists. resetComposeFrames runs before each test, and tearDown stops the server
 * and clears the static database handle.
 */
package no.calvadex.mobile.feature.phoneNumber.countryCode

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.callbacks.IntentKey
import app.common.AppEnvironment
import consent.DataAndConsents
import countries.CountryCode
import countries.CountryList
import no.calvadex.mobile.activity.PickPhoneCountryCodeActivity
import no.calvadex.mobile.activity.RegistrationEnterPhoneNumberActivity
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.resetComposeFrames
import no.calvadex.mobile.feature.phoneNumber.enterPhoneNumber.RegistrationEnterPhoneNumberFragment
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

// The number entry's country button opens the picker; its list is the app settings' country
// codes (v2/appSettings), text typed into its search bar narrows it, and the tapped country comes back to the number entry.
// Native graphics: legacy text layout measures the typed search text as empty, which the
// field's focus on closing trips over.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class PickPhoneCountryCodeTest {
    /**
     * Created with each test-class instance and stopped in tearDown.
     */
    private val server = StubServer(18388).start()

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
    fun pickedCountryReturnsToTheNumberEntry() {
        val app = RuntimeEnvironment.getApplication()
        AppEnvironment.current.baseUrl = server.baseUrl()
        // the application opens the database (the settings cache) on its own thread
        repeat(50) { if (AppDatabase.INSTANCE == null) idle() }
        // the intent phone registration's add builds (FragmentResultHandler type 13)
        val entryIntent = Intent(app, RegistrationEnterPhoneNumberActivity::class.java)
            .putExtra(CountryCode.extraKey, CountryCode("+47", "Norge", "NO"))
            .putExtra(IntentKey.extraKey, IntentKey.SETTINGS_PAGE.name)
            .putExtra(DataAndConsents.EXTRA_KEY, DataAndConsents(null, listOf()))
        // The extras carry the preselected country (+47), the page the entry was opened from, and
        // consents with an empty list.
        Robolectric.buildActivity(RegistrationEnterPhoneNumberActivity::class.java, entryIntent).setup().use { enter ->
            idle()
            // The country button shows the current code, so it is tapped by that text.
            click(enter.get(), "+47")
            val pickIntent = shadowOf(enter.get()).nextStartedActivity
            assertEquals(PickPhoneCountryCodeActivity::class.java.name, pickIntent.component!!.className)
            Robolectric.buildActivity(PickPhoneCountryCodeActivity::class.java, pickIntent).setup().use { picker ->
                val fragment = picker.get().supportFragmentManager.fragments.filterIsInstance<PickPhoneCountryCodeFragment>().single()
                val model = fragment.phoneCountryCodeViewModel
                // Up to 40 idles, about 4 seconds, for the app-settings load. More than 100
                // entries confirms the whole list arrived.
                repeat(40) { if (model.countryCodes.value == null) idle() }
                assertTrue((model.countryCodes.value as CountryList).countries.size > 100)

                // typed into the search bar, then the row tapped
                val field = nodes(composeRoot(picker.get().window.decorView)!!.semanticsOwner.rootSemanticsNode)
                    .first { it.config.getOrNull(SemanticsActions.SetText) != null }
                // SetText replaces the field's text as typing would, which drives the model's
                // filtering.
                field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("sveri"))
                // Waits, again up to 40 idles, until the list has narrowed to at most five
                // entries.
                repeat(40) { if ((model.countryCodes.value as CountryList).countries.size > 5) idle() }
                val found = (model.countryCodes.value as CountryList).countries
                assertTrue(found.size <= 5)
                // first() fails the test if no +46 entry survived the search.
                val sweden = found.first { it.countryCode == "+46" }
                // Tapped by its displayed name, the text the row shows.
                click(picker.get(), sweden.countryName)
                assertTrue(picker.get().isFinishing)
                val result = shadowOf(picker.get()).resultIntent
                assertEquals(Activity.RESULT_OK, shadowOf(picker.get()).resultCode)
                // Hands the picker's result to the number entry under the intent that started the
                // picker, as the system would on return.
                shadowOf(enter.get()).receiveResult(pickIntent, Activity.RESULT_OK, result)
                val numberEntry = enter.get().supportFragmentManager.fragments.filterIsInstance<RegistrationEnterPhoneNumberFragment>().single()
                // The entry's view model now holds the picked +46 instead of the initial +47.
                assertEquals("+46", numberEntry.phoneNumberViewModel.countryCode!!.countryCode)
            }
        }
    }

    /** Taps the Compose node that shows [text] (what a finger on it does). */
    private fun click(activity: Activity, text: String) {
        // Idles first so the latest composition is in the semantics tree, and again after the
        // click so its effects run.
        idle()
        val root = composeRoot(activity.window.decorView)!!
        // Searches the merged tree, where a clickable row carries its children's texts. The node
        // must both show the text and have OnClick, so a plain label with the same text is passed
        // over. first() throws if nothing matches.
        val node = nodes(root.semanticsOwner.rootSemanticsNode).first { n ->
            n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true && n.config.getOrNull(SemanticsActions.OnClick) != null
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /**
     * Pre-order: the node itself, then all of its descendants.
     */
    private fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }

    /**
     * Depth-first search that returns the first ViewRootForTest in the hierarchy, or null if there
     * is none.
     */
    private fun composeRoot(v: View): ViewRootForTest? =
        v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeRoot(g.getChildAt(it)) } }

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
