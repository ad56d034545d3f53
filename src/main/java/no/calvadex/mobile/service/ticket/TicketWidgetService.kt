package no.calvadex.mobile.service.ticket

import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.service.Logger2
import app.upgrade.AppStatusHolder
import app.widget.HiltTicketWidgetService
import app.widget.TicketWidgetFactory

/**
 * This is the widget service, called by android.
 * The factory will create the views that show data.
 */

@AndroidEntryPoint
class TicketWidgetService : HiltTicketWidgetService() {

  @Inject
  lateinit var dataStoreManager: AppStatusHolder

  override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
    // Logger2 is initialized only when injection has filled the field; the factory still receives
    // the field, which throws if it is uninitialized.
    if (::dataStoreManager.isInitialized) {
      Logger2.initialize(applicationContext, dataStoreManager)
    }
    return TicketWidgetFactory(dataStoreManager, applicationContext, intent)
  }
}
