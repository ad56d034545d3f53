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

// J02: the launcher, started from the app's launch intent on a fresh install (no tickets, no
// migration), opens its database, finds no valid ticket and goes on to the main screen with the buy
// screen, replacing its own task. J49: with a database of an older schema (which no migration
// brings to this one) it stops at the upgrade-failed dialog, and the app's start doesn't die of it.
@RunWith(RobolectricTestRunner::class)
class LauncherActivityTest {

    @After
    fun forgetDatabase() {
        AppDatabase.INSTANCE = null // the handle is static; the next test's app opens its own
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    @Test
    fun freshInstallGoesToMainScreenWithBuyScreen() {
        val server = StubServer(18294).start()
        try {
            val app = RuntimeEnvironment.getApplication()
            AppEnvironment.current.baseUrl = server.baseUrl()
            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            assertEquals(LauncherActivity::class.java.name, intent.component!!.className)
            Robolectric.buildActivity(LauncherActivity::class.java, intent).setup().use {
                var next: Intent? = null
                repeat(20) {
                    if (next == null) {
                        shadowOf(Looper.getMainLooper()).idle()
                        next = shadowOf(app).nextStartedActivity
                        if (next == null) Thread.sleep(100)
                    }
                }
                val started = next!!
                assertEquals(MainActivity::class.java.name, started.component!!.className)
                assertTrue(started.getBooleanExtra(MainActivity.EXTRA_OPEN_BUY_SCREEN, false))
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
        repeat(200) { if (!places.getBoolean("myPlacesSetUpKey", false)) Thread.sleep(50) }
        AppDatabase.INSTANCE!!.close()
        AppDatabase.INSTANCE = null
        val file = app.getDatabasePath(AppDatabase.DATABASE_NAME).apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { it.version = 41 }
        places.edit().clear().commit()
        val uncaught = mutableListOf<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught += e }
        app.onCreate()
        no.calvadex.mobile.goOnline(app)
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(LauncherActivity::class.java, intent).setup().use {
            repeat(50) { if (ShadowDialog.getLatestDialog() == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) } }
            val message = ShadowDialog.getLatestDialog().requireViewById<TextView>(android.R.id.message).text.toString()
            assertEquals(app.getString(R.string.error_DB_UPGRADE_ERROR), message)
            assertNull(shadowOf(app).nextStartedActivity)
            assertEquals(listOf<Throwable>(), uncaught)
        }
    }
}
