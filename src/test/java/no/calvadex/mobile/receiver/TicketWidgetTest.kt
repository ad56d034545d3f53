/*
 * Places a ticket widget through Robolectric's shadow AppWidgetManager, builds the app's
 * TicketWidgetService with that widget's id, and asks the service's view factory to load its data.
 * With a fresh database the factory holds no rows. The widget's list group must still be visible
 * and its message text hidden.
 */
package no.calvadex.mobile.receiver

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.view.View
import no.calvadex.mobile.application.DataApplication
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.service.ticket.TicketWidgetService
import no.fylkestrafikk.tromsbillett.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread

// A ticket widget placed on the home screen gets its views from the app's provider, and the
// app's widget service fills its list from the stored tickets (none yet: the list shows its empty
// text, no error).
@RunWith(RobolectricTestRunner::class)
class TicketWidgetTest {

    @After
    fun forgetDatabase() {
        // The database handle is static; nulling it makes the next test's application open its own
        // database.
        AppDatabase.INSTANCE = null
    }

    @Test
    fun widgetShowsTheStoredTickets() {
        val app = RuntimeEnvironment.getApplication() as DataApplication
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // createWidget inflates the given layout through the provider's update and returns the new
        // widget's id.
        val widgetId = widgets.createWidget(TicketWidgetProvider::class.java, R.layout.ticket_widget)

        val intent = Intent(app, TicketWidgetService::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        val service = Robolectric.buildService(TicketWidgetService::class.java, intent).create().get()
        val factory = service.onGetViewFactory(intent)
        // The widget host asks its factory for data on a binder thread.
        thread { factory.onDataSetChanged() }.join()

        assertEquals(0, factory.count)
        // getViewFor returns the view last applied to that widget id, with any visibility changes
        // the service made.
        val view = widgets.getViewFor(widgetId)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.purchase_list_grp)!!.visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.widget_message_txt)!!.visibility)
    }
}
