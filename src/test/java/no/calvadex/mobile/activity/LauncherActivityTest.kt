/*
 * Starts LauncherActivity the way the system does, from the package's launch intent, and checks
 * where it goes next. nextStarted polls the main looper and the application's queue of started
 * activities, because the launcher's checks run off the main thread. The tests that need a backend
 * start their own StubServer and stop it in finally. The database test instead rebuilds the app's
 * state by hand: it stamps the database file with an older version and calls onCreate again.
 * forgetDatabase resets the static database handle and the default uncaught-exception handler, so
 * neither carries over into the next test.
 */
package no.calvadex.mobile.activity

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.widget.TextView
import no.fylkestrafikk.tromsbillett.R
import org.junit.Assert.assertNull
import org.robolectric.shadows.ShadowDialog
import no.calvadex.mobile.db.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import app.common.AppEnvironment
import stubserver.StubServer
import app.tickets.TicketRepository
import no.calvadex.mobile.application.DataApplication
import no.calvadex.mobile.activity.fragment.ViewTicketFragment
import no.calvadex.mobile.restful.TraceId
import no.calvadex.mobile.service.ticket.buyTicket

// The launcher, started from the app's launch intent on a fresh install (no tickets, no
// migration), opens its database, finds no valid ticket and goes on to the main screen with the buy
// screen, replacing its own task. With a database of an older schema (which no migration
// brings to this one) it stops at the upgrade-failed dialog, and the app's start doesn't die of it.
// A launch with a notification's "ticketId" reads the stored tickets' code data and opens that ticket.
@RunWith(RobolectricTestRunner::class)
class LauncherActivityTest {

    @After
    fun forgetDatabase() {
        AppDatabase.INSTANCE = null // the handle is static; the next test's app opens its own
        // The handler installed by the older-database test would otherwise swallow exceptions
        // thrown in later tests.
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    /** The next activity the app starts, waiting up to [tries] tenths of a second for the launcher's checks. */
    private fun nextStarted(app: android.app.Application, tries: Int): Intent {
        var next: Intent? = null
        // Stops idling as soon as an intent is found. If none comes within the given number of
        // tries, next!! throws and the test fails. For example, 20 tries is roughly 2 s of sleeps.
        repeat(tries) {
            if (next == null) {
                shadowOf(Looper.getMainLooper()).idle()
                next = shadowOf(app).nextStartedActivity
                if (next == null) Thread.sleep(100)
            }
        }
        return next!!
    }

    @Test
    fun freshInstallGoesToMainScreenWithBuyScreen() {
        val server = StubServer(18294).start()
        try {
            val app = RuntimeEnvironment.getApplication()
            AppEnvironment.current.baseUrl = server.baseUrl()
            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            // The manifest's launcher entry must resolve to LauncherActivity, or the rest of the
            // test would not start the real entry point.
            assertEquals(LauncherActivity::class.java.name, intent.component!!.className)
            Robolectric.buildActivity(LauncherActivity::class.java, intent).setup().use {
                val started = nextStarted(app, 20)
                assertEquals(MainActivity::class.java.name, started.component!!.className)
                assertTrue(started.getBooleanExtra(MainActivity.EXTRA_OPEN_BUY_SCREEN, false))
                // The bitwise and is non-zero only when CLEAR_TASK is set, whatever other flags
                // come with it.
                assertTrue(started.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
            }
        } finally {
            server.stop()
        }
    }

    @Test
    fun olderDatabaseShowsTheUpgradeFailedDialog() {
        val app = RuntimeEnvironment.getApplication()
        // The first start (a fresh install) has seeded its places; its database is then replaced by
        // one of an older schema and the app starts again with no places seeded. Robolectric only
        // prints an exception left uncaught on a background thread, which on a device ends the app.
        val places = app.getSharedPreferences("myPlaces", 0)
        // Waits up to 10 s (200 × 50 ms) for the first start to finish seeding the places.
        repeat(200) { if (!places.getBoolean("myPlacesSetUpKey", false)) Thread.sleep(50) }
        // Closes the open handle before the file is changed, so that the second start has to open
        // the file itself.
        AppDatabase.INSTANCE!!.close()
        AppDatabase.INSTANCE = null
        val file = app.getDatabasePath(AppDatabase.DATABASE_NAME).apply { parentFile!!.mkdirs() }
        // Only the file's schema version number is set, to 41. The tables are left as they are.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { it.version = 41 }
        // commit() writes synchronously, so the places flag is cleared before onCreate runs again.
        places.edit().clear().commit()
        val uncaught = mutableListOf<Throwable>()
        // Collects exceptions left uncaught on any thread, so they can be asserted empty at the
        // end instead of only being printed.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught += e }
        // Runs the application's start again by hand, against the changed database file.
        app.onCreate()
        no.calvadex.mobile.goOnline(app)
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(LauncherActivity::class.java, intent).setup().use {
            // Polls up to 50 times, about 5 s, until some dialog has been shown.
            repeat(50) { if (ShadowDialog.getLatestDialog() == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) } }
            val message = ShadowDialog.getLatestDialog().requireViewById<TextView>(android.R.id.message).text.toString()
            assertEquals(app.getString(R.string.error_DB_UPGRADE_ERROR), message)
            // Null means the launcher started no activity behind the dialog.
            assertNull(shadowOf(app).nextStartedActivity)
            assertEquals(listOf<Throwable>(), uncaught)
        }
    }

    @Test
    fun ticketIdLaunchOpensThatTicket() {
        val server = StubServer(18295).start()
        try {
            val app = RuntimeEnvironment.getApplication() as DataApplication
            val ticket = server.buyTicket(app, TraceId("launch"),
                """{"productTemplateId":4,"nrOfZones":2}""")
            // The lookup runs on a worker thread, and get() waits for it and rethrows any failure
            // it raised.
            val ref = java.util.concurrent.Executors.newSingleThreadExecutor().submit<String> {
                TicketRepository.findSecureTicket(app.dataStoreManager, app, TraceId("launch"), ticket.raw.primaryKey)!!
                    .rawTicket.getTicketRef()
            }.get()
            // Adds the "ticketId" extra to the normal launch intent, the way a notification's
            // launch would.
            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.putExtra("ticketId", ref)
            Robolectric.buildActivity(LauncherActivity::class.java, intent).setup().use {
                assertEquals(ViewTicketActivity::class.java.name, nextStarted(app, 50).component!!.className)
            }
        } finally {
            server.stop()
        }
    }
}
