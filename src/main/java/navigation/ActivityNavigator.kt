/*
 * Starts an intent from the given activity through one static method that Java calls as
 * ActivityNavigator.start.
 */
package navigation

import android.app.Activity
import android.content.Intent

/** Starts screens from an activity (the SMS step's way back to the registration's source). */
object ActivityNavigator {
    @JvmStatic
    fun start(activity: Activity, intent: Intent) {
        activity.startActivity(intent)
    }
}
