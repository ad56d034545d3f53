package preferences

import android.content.Context
import storage.InstanceNameStore

/** This installation's backend instance ("app id") as stored at registration. */
object InstancePreferences {
    /** The instance name, or "" before the instance is registered. */
    @JvmStatic
    fun getInstanceName(context: Context): String =
        InstanceNameStore.getSharedPreferences(context).getString("INP.IN", null) ?: ""
}
