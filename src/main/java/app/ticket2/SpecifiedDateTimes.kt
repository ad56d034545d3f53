/*
 * Models the allowed start times for one product: a range from earliestStart to latestStart,
 * narrowed per weekday by a ValidPeriod. getValidTimes expands one day into minute-by-minute times
 * inside both the day's ranges and the overall range, and the search and listing methods build on
 * it. findValidTime clamps a requested time into the range, then searches day by day backwards or
 * forwards for the nearest allowed minute, returning the input unchanged if the search fails.
 * Instances round-trip through a Bundle via toBundle and the Bundle constructor, which share the
 * same keys.
 */
package app.ticket2

import android.os.Bundle
import app.fragment.support.isAtOrAfter
import app.fragment.support.isAtOrBefore
import app.pickup2.ValidPeriodParser
import app.preference.PreferenceUtils
import app.util.AppGlobals
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

class SpecifiedDateTimes(
        private val productId: Int,
        private val validPeriod: ValidPeriod,
        val earliestStart: LocalDateTime,
        val latestStart: LocalDateTime
): PreferenceUtils(), Bundleable {
    /**
     * Equal instants pass, giving a window with a single start time.
     */
    init {
        if (latestStart.isBefore(earliestStart)) {
            throw IllegalArgumentException("Product $productId has latest start date ($latestStart) before earliest start date ($earliestStart)")
        }
    }

    /**
     * Reads the entries toBundle writes; a missing valid-period string throws
     * IllegalStateException, and the casts throw if a date entry is absent or of another type.
     */
    constructor(bundle: Bundle) : this(
            bundle.getInt("pi"),
            ValidPeriodParser.parse(bundle.getString(ValidPeriod.VALID_PERIOD_KEY) ?: throw IllegalStateException()),
            bundle.getSerializable("esd") as LocalDateTime,
            bundle.getSerializable("lsd") as LocalDateTime
    )

    /**
     *
     *  Find the nearest time, valid for this product.
     *
     */
    /** The requested time the offer was made for (its earliest start). */
    @JvmField val time: LocalDateTime = earliestStart

    /** [findValidTime] under the name the ticket actions use. */
    fun toLocalDateTime(direction: TimeDirection, input: LocalDateTime): LocalDateTime = findValidTime(direction, input)

    fun findValidTime(direction: TimeDirection, input: LocalDateTime): LocalDateTime {
        try {
            // Clamps the input into the range; an input after latestStart becomes latestStart cut
            // to the whole minute, while an input before earliestStart takes earliestStart as it
            // is, seconds included.
            val date = when  {
                input.isBefore(earliestStart) -> earliestStart
                input.isAfter(latestStart) -> latestStart.withSecond(0).withNano(0)
                else -> input
            }

            return when (direction) {
                TimeDirection.BEFORE -> {
                    var startDate = date.toLocalDate()
                    val earliestStartDate = earliestStart.toLocalDate()

                    // Find a date for which there is any available time
                    var validTimes = emptyList<LocalTime>()
                    // Walks backwards day by day from the requested date; on that date only times
                    // at or before the requested time count.
                    while (startDate == earliestStartDate || startDate.isAfter(earliestStartDate)) {
                        if (validPeriod.appliesTo(startDate.dayOfWeek)) {
                            validTimes = getValidTimes(startDate).filter { startDate != date.toLocalDate() || it.isAtOrBefore(date.toLocalTime().withSecond(0).withNano(0)) }

                            if (validTimes.isNotEmpty()) {
                                break
                            }
                        }
                        startDate = startDate.minusDays(1)
                    }
                    // Empty only when no day from the clamped date back to earliestStart's date
                    // has an allowed minute; the exception is caught below and the input is
                    // returned.
                    if (validTimes.isEmpty()) {
                        throw IllegalArgumentException("No valid time found")
                    }

                    // Find a valid time
                    val time = if (startDate == date.toLocalDate()) {
                        val time = date.toLocalTime().withSecond(0).withNano(0)
                        // The loop above kept only times at or before the input on this day.
                        validTimes.last { it.isAtOrBefore(time) }
                    } else {
                        // On an earlier day the latest allowed minute of that day is chosen, e.g.
                        // a day whose range ends at 12:30 yields 12:30.
                        validTimes.last()
                    }

                    LocalDateTime.of(startDate, time)
                }
                TimeDirection.AFTER -> {
                    // If nothing is allowed at or after the clamped time, the search runs
                    // backwards from the original input, so AFTER can return a time earlier than
                    // requested.
                    findNextValidTime(date) ?: run {
                        AppGlobals.LOGGER.debug(TAG, "No valid time found $direction $input. Looking ${TimeDirection.BEFORE}")
                        findValidTime(TimeDirection.BEFORE, input)
                    }
                }
            }
        } catch (e: Exception) {
            // Every failure, including the BEFORE search finding nothing, lands here, and the
            // unchanged input is returned even if it lies outside the range.
            AppGlobals.LOGGER.error(TAG, "No valid start date", e)
            return input
        }
    }

    /**
     * Walks forward one day at a time from now's date through latestStart's date and returns the
     * first allowed minute; on now's own day only minutes at or after now, cut to the whole
     * minute, count. Returns null when now's date is past latestStart's date or no day qualifies;
     * days before earliestStart's date yield no times.
     */
    fun findNextValidTime(now: LocalDateTime): LocalDateTime? {
        var startDate = now.toLocalDate()
        val latestStartDate = latestStart.toLocalDate()

        var hasNextDate = !startDate.isAfter(latestStartDate)
        while (hasNextDate) {
            val date = startDate

            // Determine next day
            startDate = when(date) {
                latestStartDate -> {
                    hasNextDate = false
                    latestStartDate
                }
                else -> startDate.plusDays(1)
            }

            if (!validPeriod.appliesTo(date.dayOfWeek)) {
                continue
            }

            val validTimes = getValidTimes(date)
            if (validTimes.isEmpty()) {
                continue
            }

            return if (date == now.toLocalDate()) {
                val time = now.toLocalTime().withSecond(0).withNano(0)
                // Moves on to the next day if no valid time is at or after now on this day.
                LocalDateTime.of(date, validTimes.firstOrNull { it.isAtOrAfter(time) } ?: continue)
            } else {
                LocalDateTime.of(date, validTimes.first())
            }
        }

        return null
    }

    /**
     *
     *  Compute valid dates for this product.
     *
     */
    fun getValidDates(): ArrayList<LocalDate> {
        val allDaysInRange = mutableListOf<LocalDate>()
        var startDate = earliestStart.toLocalDate()
        val latestStartDate = latestStart.toLocalDate()

        while (!startDate.isAfter(latestStartDate)) {
            allDaysInRange.add(startDate)
            startDate = startDate.plusDays(1)
        }

        return ArrayList(allDaysInRange.filter { date ->
            validPeriod.appliesTo(date.dayOfWeek).run {
                if (!this) {
                    return@run false
                }
                if (date == earliestStart.toLocalDate()) {
                    getValidTimes(earliestStart.toLocalDate()).any { it.isAfter(earliestStart.toLocalTime()) }
                } else if (date == latestStart.toLocalDate()) {
                    getValidTimes(latestStart.toLocalDate()).any { it.isBefore(latestStart.toLocalTime()) }
                } else {
                    true
                }
            }
        })
    }

    /**
     *
     *  Compute valid times for this product, on the given date.
     *
     */
    private fun getValidTimes(date: LocalDate): List<LocalTime> {
        // Get valid time ranges for this weekday
        val timeRanges = validPeriod.timeRangesByDay[date.dayOfWeek.value]  ?: emptyList()

        // Are any times valid between the earliest and the latest start date?
        if (earliestStart.toLocalDate().isAfter(date) || latestStart.toLocalDate().isBefore(date)) {
            return emptyList()
        }

        // Validate the first day or set valid start time at 00:00
        var startTime =  if (earliestStart.toLocalDate().isBefore(date)) LocalTime.of(0, 0) else earliestStart.toLocalTime()
        // Drops seconds so that an earliestStart of 09:15:30 still admits 09:15, because the
        // candidate minutes have zero seconds.
        startTime = LocalTime.of(startTime.hour, startTime.minute)

        // Validate the last day or set valid end time at 23:59
        val endTime =  if (latestStart.toLocalDate().isAfter(date)) LocalTime.of(23, 59) else latestStart.toLocalTime()

        val allowedTimes = mutableListOf<LocalTime>()

        if (timeRanges.isEmpty()) {
            // Create all times for the day
            (0..23).forEach { h ->
                (0..59).forEach { m ->
                    val time = LocalTime.of(h,m)
                    if (time.isAtOrAfter(startTime) && time.isAtOrBefore(endTime)) {
                        allowedTimes.add(time)
                    }
                }
            }
        } else {
            // Create times within the allowed time range
            timeRanges.forEach { range ->
                (range.fromHour..range.toHour).forEach { h ->
                    ((if (h == range.fromHour) range.fromMin else 0)..(if (h == range.toHour) range.toMin else 59)).forEach { m ->
                        val time = LocalTime.of(h,m)
                        if (time.isAtOrAfter(startTime) && time.isAtOrBefore(endTime)) {
                            allowedTimes.add(time)
                        }
                    }
                }
            }
        }

        // The times are in the order of the day's ranges, and the search methods read first() and
        // last() of this list as the earliest and latest times.
        return allowedTimes
    }

    override fun toString(): String {
        return "SpecifiedDateTimesValidForPurchase(productId=$productId, validPeriodForPurchase=$validPeriod, earliestStart=$earliestStart, latestStart=$latestStart)"
    }

    /**
     * Compares the same four fields that hashCode combines, private ones included, so equal
     * objects hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpecifiedDateTimes) return false

        if (productId != other.productId) return false
        if (validPeriod != other.validPeriod) return false
        if (earliestStart != other.earliestStart) return false
        if (latestStart != other.latestStart) return false

        return true
    }

    override fun hashCode(): Int {
        var result = productId.hashCode()
        result = 31 * result + validPeriod.hashCode()
        result = 31 * result + earliestStart.hashCode()
        result = 31 * result + latestStart.hashCode()
        return result
    }

    companion object {
        val TAG: String = SpecifiedDateTimes::class.java.name
    }

    /**
     * Writes exactly the keys the Bundle constructor reads; validPeriod is stored as its
     * serialized string and is read back through ValidPeriodParser.
     */
    override fun toBundle(): Bundle {
        return Bundle().apply {
            putInt("pi", productId)
            putSerializable("esd", earliestStart)
            putSerializable("lsd", latestStart)
            putString(ValidPeriod.VALID_PERIOD_KEY, validPeriod.serialize())
        }
    }
}
