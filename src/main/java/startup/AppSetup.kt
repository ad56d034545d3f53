/*
 * Prepares the process-wide state that a component needs when it runs before the rest of the app
 * has set it up. The first two steps run only while their value is still unset, so later calls
 * leave those values as they are.
 */
package startup

import android.content.Context
import app.common.AppEnvironment
import app.upgrade.AppStatusHolder
import app.util.AppGlobals
import notifications.NotificationChannels

/**
 * What a component that can start without the rest of the app (a push message, a worker) needs
 * before it makes requests or posts: the backend's base URL, the shared settings and the
 * notification channels.
 */
object AppSetup {
    @JvmStatic
    fun ensureInitialized(context: Context, dataStoreManager: AppStatusHolder) {
        // The application has read the URLs already unless this process started for the component.
        if (AppEnvironment.current.baseUrl == null) AppEnvironment.init(context.applicationContext)
        // A settings holder that is already set is kept; the one passed in is used only when none
        // is set.
        if (AppGlobals.settings == null) AppGlobals.settings = dataStoreManager
        NotificationChannels.create(context)
    }
}
