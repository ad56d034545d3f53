package travelsettings

import java.time.Duration

/** The settings answer DeferredAction kind 6 reads; each field may be absent. */
data class TravelSettingsResponse(val fromMinutes: Long?, val fromDuration: Duration?, val walkSpeeds: List<Any?>?)
