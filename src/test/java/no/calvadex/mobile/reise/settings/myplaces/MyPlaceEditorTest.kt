/*
 * Robolectric tests for the my-place editor, DalvoLorActivity, reached from MainActivity's travel
 * tab. Robolectric records started activities instead of running them, so each test catches the
 * intent with nextStartedActivity or nextStartedActivityForResult and builds the next activity
 * from it by hand. Picked places are fed back with receiveResult, either from a real
 * SearchActivity result or from a hand-made intent. Saved rows are then read from AppDatabase
 * through the favorite DAO on a one-thread executor, off the main thread. Shared helpers pump the
 * main looper and search the view tree.
 */
package no.calvadex.mobile.reise.settings.myplaces

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.zone.data.MyPlaceRelation
import com.google.android.gms.maps.model.LatLng
import no.calvadex.mobile.reise.model.entur.Poi
import com.google.android.material.bottomnavigation.BottomNavigationView
import no.calvadex.mobile.activity.MainActivity
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.reise.search.SearchActivity
import no.calvadex.mobile.reise.settings.myplaces.dalvolor.DalvoLorActivity
import no.fylkestrafikk.tromsbillett.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import java.util.concurrent.Executors

// The travel tab's "add a place" row opens the my-place editor; a name and a place picked in
// the place search (geocoder stub at the app's own 18080 setting) are saved, and the travel tab
// then lists the new place. A stored place opened from its row keeps its row and gets the picked place;
// a name another place has is refused.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class MyPlaceEditorTest {

    @After
    fun forgetDatabase() {
        // The database handle is static; clearing it keeps the next test from reusing this test's
        // database.
        AppDatabase.INSTANCE = null
    }

    @Test
    fun editorSavesAPlaceTheTravelTabLists() {
        // The stub takes 18080, the port the app's own setting already uses, so baseUrl is not
        // changed here.
        val server = StubServer(18080).start()
        try {
            val app = RuntimeEnvironment.getApplication()
            Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app, false)).setup().use { main ->
                val activity = main.get()
                // Setting selectedItemId switches the bottom navigation to the travel-planner tab.
                activity.requireViewById<BottomNavigationView>(R.id.bottom_navigation_compose_view).selectedItemId = R.id.nav_travel_planner
                val add = waitForText(activity, app.getString(R.string.my_places_add))
                assertTrue(texts(activity.window.decorView).toString(), add != null)
                add!!.performClick()
                var editorIntent: Intent? = null
                // Polls for at most 40 rounds. nextStartedActivity removes the intent it returns,
                // so the loop stops reading once one is caught.
                repeat(40) { if (editorIntent == null) { idle(); editorIntent = shadowOf(activity).nextStartedActivity } }
                assertEquals(DalvoLorActivity::class.java.name, editorIntent!!.component!!.className)

                Robolectric.buildActivity(DalvoLorActivity::class.java, editorIntent).setup().use { screen ->
                    val editor = screen.get()
                    // Tapping the name field opens an AlertDialog. The first EditText in its tree
                    // gets the name, and the positive button confirms it.
                    editor.findViewById<View>(R.id.my_place_name)!!.performClick()
                    val dialog = ShadowDialog.getLatestDialog() as AlertDialog
                    find<EditText>(dialog.window!!.decorView) { it is EditText }!!.setText("Akvariet")
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                    idle()

                    // The place field starts SearchActivity for a result. The request is kept so
                    // its intent can be built into a real search screen and answered later.
                    editor.findViewById<View>(R.id.my_place_place)!!.performClick()
                    val pick = shadowOf(editor).nextStartedActivityForResult
                    assertEquals(SearchActivity::class.java.name, pick.intent.component!!.className)
                    // The use block's value is the search's resultIntent, which is set once the
                    // Polaria row from the geocoder stub is clicked.
                    val picked = Robolectric.buildActivity(SearchActivity::class.java, pick.intent).setup().use { search ->
                        search.get().findViewById<EditText>(R.id.search_input)!!.setText("Polaria")
                        val row = waitForText(search.get(), "Polaria")
                        assertTrue(texts(search.get().window.decorView).toString(), row != null)
                        (row!!.parent as View).performClick()
                        idle()
                        shadowOf(search.get()).resultIntent
                    }
                    // Hands that intent back to the editor as if SearchActivity had finished with
                    // RESULT_OK.
                    shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, picked)
                    assertTrue(texts(editor.window.decorView).containsAll(listOf("Akvariet", "Polaria")))

                    editor.findViewById<View>(R.id.my_place_save)!!.performClick()
                    // Saving finishes the editor after background work, so the test idles for at
                    // most 40 rounds until isFinishing turns true.
                    repeat(40) { if (!editor.isFinishing) idle() }
                    assertTrue(editor.isFinishing)
                }
                // Pausing and resuming MainActivity makes the travel tab reload, which must now
                // list the new place.
                main.pause().resume()
                assertTrue(texts(activity.window.decorView).toString(), waitForText(activity, "Akvariet") != null)
                // The DAO read runs on a one-thread executor, and get() waits for it. single()
                // requires exactly one row named Akvariet.
                val saved = Executors.newSingleThreadExecutor().submit<List<Any?>> { AppDatabase.INSTANCE!!.getFavoriteDao().loadMyPlaces() }.get()
                    .map { it as MyPlaceRelation }.single { it.zoneRef.name == "Akvariet" }
                // The saved row's place must carry the picked Poi's id.
                assertEquals("TRO:Poi:1", saved.getPlaceEntity()?.placeId)
            }
        } finally {
            server.stop()
        }
    }

    @Test
    fun storedPlaceWithoutLocationGetsThePickedPlace() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app, false)).setup().use { main ->
            val activity = main.get()
            activity.requireViewById<BottomNavigationView>(R.id.bottom_navigation_compose_view).selectedItemId = R.id.nav_travel_planner
            // Waits for the stored Home row. Its header view is then found by the content
            // description built from the my_place_header string and the home name.
            assertTrue(waitForText(activity, app.getString(R.string.home)) != null)
            val header = app.getString(R.string.my_place_header, app.getString(R.string.home))
            find<View>(activity.window.decorView) { it.contentDescription == header }!!.performClick()
            var editorIntent: Intent? = null
            repeat(40) { if (editorIntent == null) { idle(); editorIntent = shadowOf(activity).nextStartedActivity } }
            Robolectric.buildActivity(DalvoLorActivity::class.java, editorIntent).setup().use { screen ->
                val editor = screen.get()
                // Ten idle rounds let the editor load the stored row before the name dialog opens.
                repeat(10) { idle() }
                // The other stored place's name is refused: the name field shows the error and OK is off.
                editor.findViewById<View>(R.id.my_place_name)!!.performClick()
                val dialog = ShadowDialog.getLatestDialog() as AlertDialog
                // The work name belongs to the other stored place, so the positive button must
                // turn disabled.
                find<EditText>(dialog.window!!.decorView) { it is EditText }!!.setText(app.getString(R.string.work))
                assertFalse(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled)
                // Dismissing discards the refused name, so the row keeps the home name that the
                // final check looks up.
                dialog.dismiss()
                editor.findViewById<View>(R.id.my_place_place)!!.performClick()
                val pick = shadowOf(editor).nextStartedActivityForResult
                val polaria = Poi("TRO:Poi:1", "Polaria", "Tromsø", "Troms", LatLng(69.6430, 18.9470))
                // Skips the search screen and returns the Poi under "searchResult", the extra the
                // editor is given here as the picked place.
                shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("searchResult", polaria))
                editor.findViewById<View>(R.id.my_place_save)!!.performClick()
                repeat(40) { if (!editor.isFinishing) idle() }
                assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
            }
            val rows = Executors.newSingleThreadExecutor().submit<List<Any?>> { AppDatabase.INSTANCE!!.getFavoriteDao().loadMyPlaces() }.get()
                .map { (it as MyPlaceRelation).zoneRef }
            // The home row now holds the Poi's id, and there are still exactly 2 rows, so the edit
            // updated the stored row instead of adding one.
            assertEquals("TRO:Poi:1", rows.single { it.name == app.getString(R.string.home) }.placeId)
            assertEquals(rows.toString(), 2, rows.size)
        }
    }

    /**
     * EditTexts are left out, so text the test types into a field, such as "Polaria" in
     * search_input, never matches itself in place of a list row.
     */
    private fun waitForText(activity: Activity, text: String): TextView? {
        for (i in 0 until 60) {
            idle()
            (find(activity.window.decorView) { it is TextView && it !is EditText && it.isShown && it.text.toString() == text } as TextView?)?.let { return it }
        }
        return null
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : View> find(view: View, test: (View) -> Boolean): T? = when {
        test(view) -> view as T
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find<T>(view.getChildAt(it), test) }
        else -> null
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
