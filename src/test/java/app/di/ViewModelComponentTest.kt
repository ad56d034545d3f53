/*
 * Starts MainActivity under Robolectric and asks a ViewModelProvider for two view models. It
 * checks that repeated requests share one instance and that LocationViewModel receives the
 * application as its context.
 */
package app.di

import androidx.lifecycle.ViewModelProvider
import no.calvadex.mobile.activity.MainActivity
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.viewmodel.LocationViewModel
import no.calvadex.mobile.viewmodel.PurchasesViewModel
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// A Hilt screen's default view-model factory builds the app's view models through the
// hand-written ViewModelComponent/ViewModelProvider (kept per owner).
@RunWith(RobolectricTestRunner::class)
class ViewModelComponentTest {

    @After
    fun forgetDatabase() {
        AppDatabase.INSTANCE = null // the handle is static; the next test's app opens its own
    }

    @Test
    fun hiltFactoryBuildsViewModels() {
        val intent = MainActivity.createIntent(RuntimeEnvironment.getApplication(), false)
        // setup() moves the activity through create, start and resume; use closes the controller
        // when the block ends.
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().use { controller ->
            val provider = ViewModelProvider(controller.get())
            val purchases = provider[PurchasesViewModel::class.java]
            // A second request from the same owner returns the cached instance, not a new one.
            assertSame(purchases, provider[PurchasesViewModel::class.java])
            val location = provider[LocationViewModel::class.java]
            assertSame(RuntimeEnvironment.getApplication(), location.context)
        }
    }
}
