/*
 * Holds an Rx threading helper and a formatter for the chosen search time; Java callers reach both
 * under the TravelTimes class name.
 */
@file:JvmName("TravelTimes")
package util

import android.content.Context
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import dates.isSameDay
import timeformat.formatClockTime

/** Runs [single] on the IO scheduler and delivers its result on the main thread. */
fun <T> applySchedulers(single: Single<T>): Single<T> =
    single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/** A chosen search time: the clock time today, else the day and date before it ("tir. 16. des. 08:05"). */
fun Context.formatSearchTime(time: ZonedDateTime): String {
    val clock = formatClockTime(time)
    // The comparison takes now in the time's own zone, so a time counts as today by the date where
    // it was set.
    if (time.isSameDay(ZonedDateTime.now(time.zone))) return clock
    return time.format(DateTimeFormatter.ofPattern("EEE d. MMM", Locale("nb", "NO"))) + " " + clock
}
