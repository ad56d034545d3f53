/*
 * Decides whether to ask for statistics consent by checking only whether a consent answer has been
 * stored.
 */
package instance

import android.content.Context

/** Whether the Tickets list should ask for the statistics consent. */
object StatisticsSettings {
    private const val KEY = "Statistics.Allowed"

    /** Until the user has allowed or refused statistics (preferences.StatisticsPreferences), ask. */
    @JvmStatic
    fun shouldAskForConsent(context: Context): Boolean =
        !PreferencesHolder.getPreferences(context).contains(KEY)
}
