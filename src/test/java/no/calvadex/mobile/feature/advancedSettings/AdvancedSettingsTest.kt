/*
 * Seeds one non-expiring STOP row into the cache table, then drives the settings screen and the
 * advanced settings screen it launches through Robolectric activity controllers. The intent the
 * click starts is read from the shadow application and handed to the next controller. Clearing the
 * cache is awaited by polling a count of that one row. tearDown stops the per-instance stub server
 * and drops the static database handle.
 */
package no.calvadex.mobile.feature.advancedSettings

import android.os.Looper
import android.view.View
import app.cache.StopUpdateType
import app.common.AppEnvironment
import no.calvadex.mobile.activity.AdvancedSettingsActivity
import no.calvadex.mobile.activity.SettingsActivity
import no.calvadex.mobile.db.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import no.fylkestrafikk.tromsbillett.R
import stubserver.StubServer

// The settings screen's "advanced settings" row opens the advanced settings screen; clearing
// the cache there (its button's action) empties the stored cache table.
@RunWith(RobolectricTestRunner::class)
class AdvancedSettingsTest {
    /**
     * Created with each test-class instance, so every test method gets its own running server,
     * stopped in tearDown.
     */
    private val server = StubServer(18299).start()

    @After
    fun tearDown() {
        server.stop()
        AppDatabase.INSTANCE = null
    }

    @Test
    fun settingsRowOpensAdvancedSettingsWhichClearsTheCache() {
        val app = RuntimeEnvironment.getApplication()
        AppEnvironment.current.baseUrl = server.baseUrl()
        // The application opens the database on its own thread (DatabaseSetupAction).
        val deadline = System.currentTimeMillis() + 10_000
        // getInstance below needs the handle, so this waits up to 10 seconds for the app to set
        // it.
        while (AppDatabase.INSTANCE == null && System.currentTimeMillis() < deadline) Thread.sleep(50)
        val db = AppDatabase.getInstance().openHelper.writableDatabase
        // expiration_date Long.MAX_VALUE keeps the row from expiring, so only the clear can remove
        // it. The two placeholders bind the STOP type key and that date.
        db.execSQL("INSERT INTO cache (type_key, owner_id, expiration_date, language, version, content) VALUES (?, 0, ?, 'nb', '1', '[]')",
            arrayOf<Any>(StopUpdateType.STOP.key, Long.MAX_VALUE))

        Robolectric.buildActivity(SettingsActivity::class.java).setup().use { settings ->
            settings.get().requireViewById<View>(R.id.advanced_settings_pnl).performClick()
            // nextStartedActivity pops the intent the click recorded. Robolectric does not start
            // the activity itself, so the test builds it from that intent.
            val next = shadowOf(app).nextStartedActivity
            assertEquals(AdvancedSettingsActivity::class.java.name, next.component!!.className)
            Robolectric.buildActivity(AdvancedSettingsActivity::class.java, next).setup().use { advanced ->
                val fragment = advanced.get().supportFragmentManager.fragments.filterIsInstance<AdvancedSettingsFragment>().single()
                // Called directly with the hosting activity. The deletion completes
                // asynchronously, so the count below is polled.
                fragment.clearCache(advanced.get())
                val until = System.currentTimeMillis() + 15_000
                // Polls for up to 15 seconds, idling the main looper between checks so posted work
                // completes.
                while (count(db) > 0 && System.currentTimeMillis() < until) idle()
                assertEquals(0, count(db))
            }
        }
    }

    /**
     * moveToFirst positions the cursor on the single COUNT row before column 0 is read.
     */
    private fun count(db: androidx.sqlite.db.SupportSQLiteDatabase): Int =
        // The row the test stored; the settings screen's own loads may cache other types (saved cards) meanwhile.
        db.query("SELECT COUNT(*) FROM cache WHERE type_key = ?", arrayOf<Any>(StopUpdateType.STOP.key)).use { it.moveToFirst(); it.getInt(0) }

    /**
     * Idles both before and after the sleep, so main-thread work posted by background threads
     * during the pause also runs.
     */
    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
