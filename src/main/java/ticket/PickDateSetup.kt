package ticket

import app.ticket2.TimeDirection
import java.time.LocalDateTime
import app.ticket2.DateTimeUtils

/** The picker screen's data (models.PickDateData) as PickDateFragment names it. */
typealias PickDateSetup = models.PickDateData

/** Which way to look for the nearest valid start time. */
typealias TimeBound = TimeDirection

/**
 * The picked start time as the picker screen returns it under "time": epoch milliseconds of the
 * Oslo time the picker shows, the form the ticket screen reads back with getLongExtra.
 */
fun LocalDateTime.toTimeString(): Long = atZone(DateTimeUtils.OSLO).toInstant().toEpochMilli()
