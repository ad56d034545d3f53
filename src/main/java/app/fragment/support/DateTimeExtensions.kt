/*
 * Kotlin-facing wrappers that forward to DateTimeFormattingKt. The exceptions are the tomorrow and
 * yesterday checks, which compare dates right here.
 */
package app.fragment.support

import android.content.Context
import java.time.LocalDateTime
import java.time.LocalTime

/** Kotlin callers' forms of the DateTimeFormattingKt helpers (ActionDef, SpecifiedDateTimes). */
fun formatDateTime(time: LocalDateTime, context: Context, includeTime: Boolean): String =
    DateTimeFormattingKt.formatDateTime(time, context, false, true, includeTime)

val LocalDateTime.isMidnight: Boolean
    get() = DateTimeFormattingKt.isMidnight(this)

fun LocalTime.isAtOrAfter(other: LocalTime): Boolean = DateTimeFormattingKt.isTimeAtOrAfter(this, other)

fun LocalTime.isAtOrBefore(other: LocalTime): Boolean = DateTimeFormattingKt.isTimeAtOrBefore(this, other)

fun java.time.ZonedDateTime.isToday(): Boolean = DateTimeFormattingKt.isToday(this)

/**
 * Compares the date in the value's own zone with LocalDate.now() in the system default zone, so a
 * time of day near midnight in another zone is judged by that zone's date.
 */
fun java.time.ZonedDateTime.isTomorrow(): Boolean = toLocalDate() == java.time.LocalDate.now().plusDays(1)

fun java.time.ZonedDateTime.isYesterday(): Boolean = toLocalDate() == java.time.LocalDate.now().minusDays(1)
