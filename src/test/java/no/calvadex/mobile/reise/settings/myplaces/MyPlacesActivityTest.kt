package no.calvadex.mobile.reise.settings.myplaces

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.reise.settings.myplaces.myplaceslist.MyPlacesActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// J44: the my-places screen lists the places the app seeds at its first start ("Hjem", "Jobb").
@RunWith(RobolectricTestRunner::class)
class MyPlacesActivityTest {

    @After
    fun forgetDatabase() {
        AppDatabase.INSTANCE = null
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun listsTheSeededPlaces() {
        Robolectric.buildActivity(MyPlacesActivity::class.java).setup().use { controller ->
            var shown = emptyList<String>()
            for (i in 0 until 50) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                shown = texts(controller.get().window.decorView)
                if ("Hjem" in shown && "Jobb" in shown) break
                Thread.sleep(100)
            }
            assertTrue(shown.toString(), "Hjem" in shown && "Jobb" in shown)
        }
    }
}
