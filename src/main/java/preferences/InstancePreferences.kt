package preferences

import analytics.AnalyticsLogger
import android.content.Context
import storage.InstanceNameStore

/** This installation's backend instance ("app id") as stored at registration. */
object InstancePreferences {
    /** The instance name (stored encoded, as the registration and the old-backend migration write it), or "" before the instance is registered. */
    @JvmStatic
    fun getInstanceName(context: Context): String =
        InstanceNameStore.getSharedPreferences(context).getString("INP.IN", null)?.let { AnalyticsLogger.decode(it) } ?: ""
}
