/*
 * Builds StickyTicketNotificationProxyActivity with an intent whose extra "a" is 1, then waits for
 * the activity it starts. That activity must have the same component as the intent
 * ListPurchasesFragment.createIntent builds.
 */
package no.calvadex.mobile.activity

import android.content.Intent
import android.os.Looper
import no.calvadex.mobile.activity.fragment.ListPurchasesFragment
import no.calvadex.mobile.application.DataApplication
import no.calvadex.mobile.db.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// A tap on the sticky ticket notification (action 1, no ticket in the intent) goes through the
// proxy, which opens the database and then the purchases list.
@RunWith(RobolectricTestRunner::class)
class StickyNotificationProxyTest {
    private val app = RuntimeEnvironment.getApplication() as DataApplication

    @After
    fun forgetDatabase() {
        // Clears the static database handle the proxy opened, so the next test starts without one.
        AppDatabase.INSTANCE = null
    }

    @Test
    fun notificationTapOpensThePurchasesList() {
        val tap = Intent(app, StickyTicketNotificationProxyActivity::class.java).putExtra("a", 1)
        Robolectric.buildActivity(StickyTicketNotificationProxyActivity::class.java, tap).setup().use {
            var next = shadowOf(app).nextStartedActivity
            // The next screen is started only after asynchronous work, so the main looper is
            // drained up to 100 times, 50 ms apart (about 5 seconds), until an intent appears.
            repeat(100) { if (next == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50); next = shadowOf(app).nextStartedActivity } }
            assertNotNull(next)
            // Only the components are compared, so the two intents' extras and flags may differ.
            assertEquals(ListPurchasesFragment.createIntent(app).component, next!!.component)
        }
    }
}
