package travelsettings

import java.time.Duration

/**
 * The journey search settings app.dialog.DeferredAction kind 6 builds from a [TravelSettingsResponse]: the start offset
 * in minutes, the time span to search and the walk speeds to offer.
 */
data class TravelSettings(val fromMinutes: Int, val fromDuration: Duration, val walkSpeeds: List<Any?>)
