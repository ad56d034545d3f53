/*
 * Small helpers shared by the UI and the data importers: transport-mode mapping, line-code tokens
 * for natural ordering, keyboard, colour, tint and accessibility calls on views, null-tolerant
 * JsonReader reads, and date text. Nothing here keeps state; each function works on its arguments
 * and on the Android services or resources it looks up.
 */
@file:JvmName("AppUtilsKt")

package app.util2

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import no.calvadex.mobile.reise.graphql.type.TransportMode
import no.calvadex.mobile.reise.model.entur.TransportationType

/**
 * The journey planner's transport mode as the app's transportation type, the reverse of
 * TransportationType.toEnturTransportMode; coach travels as a bus, and every mode the app does not
 * show (air, taxi, lift, unknown, ...) becomes OTHER.
 */
fun TransportMode.toTransportationType(): TransportationType =
    when (this) {
        // Three modes give BUS, so this mapping is not one-to-one. A mode not listed here, such as
        // air, falls to OTHER.
        TransportMode.bus, TransportMode.coach, TransportMode.trolleybus -> TransportationType.BUS
        TransportMode.water -> TransportationType.BOAT
        TransportMode.rail -> TransportationType.TRAIN
        TransportMode.tram -> TransportationType.TRAM
        TransportMode.metro -> TransportationType.METRO
        else -> TransportationType.OTHER
    }

/**
 * True for the ASCII digits '0'..'9' only (not other Unicode digits).
 */
fun Char.isAsciiDigit(): Boolean = this in '0'..'9'

/**
 * The token of text that starts at marker: the longest run of ASCII digits, or else the longest
 * run of other characters, ending at length at the latest. Used for natural ordering of line
 * codes, where "10A" reads as "10" then "A".
 */
fun readToken(length: Int, marker: Int, text: String): String {
    // The first character decides the token's kind. marker must be a valid index of text or this
    // throws, and length must not exceed text's length.
    val digits = text[marker].isAsciiDigit()
    var end = marker + 1
    // For example, "10A" with length 3 and marker 0 stops at 'A' and returns "10", and marker 2
    // then returns "A". A token always has at least one character.
    while (end < length && text[end].isAsciiDigit() == digits) {
        end++
    }
    return text.substring(marker, end)
}

/**
 * Hides the soft keyboard that the view's window shows, e.g. before a popup menu opens.
 */
fun hideKeyboard(activity: Activity, view: View) {
    // A missing input method service leaves the keyboard as it is.
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(view.windowToken, 0)
}

/** Hides the soft keyboard of the view's window (ClickDispatcher kind 2: the card panel grows). */
fun hideKeyboard(view: View) {
    // Works like the two-argument form, but takes the service from the view's own context.
    view.context.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * A colour resource resolved with the view's context (and so its theme), as an ARGB int.
 */
fun View.getViewColor(@androidx.annotation.ColorRes id: Int): Int =
    androidx.core.content.ContextCompat.getColor(context, id)

/** The same as [View.getViewColor], written `getViewColor(view, R.color.x)`. */
@JvmName("getViewColorOf")
fun getViewColor(view: View, @androidx.annotation.ColorRes id: Int): Int = view.getViewColor(id)

/** A new ArrayList holding [items] (e.g. to store a list as a serializable extra). */
fun <T> toArrayList(items: Collection<T>): ArrayList<T> = ArrayList(items)

/** The MD5 digest of [text]'s UTF-8 bytes as lower-case hex. */
fun md5Hex(text: String): String =
    java.security.MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
        .joinToString("") { "%02x".format(it) }

/** The next JSON string, or "" for a JSON null (ProductImporter's optional texts). */
fun readStringOrEmpty(reader: android.util.JsonReader): String =
    if (reader.peek() == android.util.JsonToken.NULL) { reader.nextNull(); "" } else reader.nextString()

/** The next JSON number as an int, or 0 for a JSON null. */
fun readIntOrZero(reader: android.util.JsonReader): Int =
    if (reader.peek() == android.util.JsonToken.NULL) { reader.nextNull(); 0 } else reader.nextInt()

/** The next JSON boolean, false for a JSON null. */
fun readBoolean(reader: android.util.JsonReader): Boolean =
    if (reader.peek() == android.util.JsonToken.NULL) { reader.nextNull(); false } else reader.nextBoolean()

/** The elevation of a card-like row, 2 dp in pixels. */
fun View.getCardElevation(): Float = 2f * resources.displayMetrics.density

/** Draws a view, measured to its wrapped size, into a new bitmap (an icon row shown in one ImageView). */
fun viewToBitmap(view: View): android.graphics.Bitmap {
    // UNSPECIFIED lets the view take its wrapped size on both axes, with no parent limit.
    val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    view.measure(spec, spec)
    // createBitmap rejects a zero width or height, so an empty view still yields a 1 by 1 bitmap.
    val width = view.measuredWidth.coerceAtLeast(1)
    val height = view.measuredHeight.coerceAtLeast(1)
    // The view must be laid out before drawing so that it and its children have positions within
    // the measured bounds.
    view.layout(0, 0, width, height)
    val bitmap = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888)
    // Because the bitmap is ARGB_8888, any area the view leaves undrawn stays transparent.
    view.draw(android.graphics.Canvas(bitmap))
    return bitmap
}

/** The theme's selectable-item background (the ripple of a tappable row). */
fun View.getSelectableBackground(): android.graphics.drawable.Drawable? {
    val value = android.util.TypedValue()
    // Passing true follows the attribute through to its drawable resource. A theme without it
    // leaves resourceId at 0, and the function returns null.
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
    return if (value.resourceId != 0) androidx.core.content.ContextCompat.getDrawable(context, value.resourceId) else null
}

/** HTML text (a resource string with markup) as styled text. */
fun String?.htmlToText(): CharSequence = android.text.Html.fromHtml(this ?: "", android.text.Html.FROM_HTML_MODE_LEGACY)

/** A departure or arrival time as the rows show it (HH:mm, in the phone's zone). */
fun formatDateTime(context: android.content.Context, time: java.time.ZonedDateTime?): String =
    time?.withZoneSameInstant(java.time.ZoneId.systemDefault())
        ?.format(java.time.format.DateTimeFormatter.ofPattern("HH:mm")) ?: ""

/** Has a screen reader say [text] (when accessibility is on). */
fun announceForAccessibility(context: android.content.Context, text: String) {
    // Without an accessibility service, nothing is announced.
    val manager = context.getSystemService(android.content.Context.ACCESSIBILITY_SERVICE) as? android.view.accessibility.AccessibilityManager
        ?: return
    // sendAccessibilityEvent throws IllegalStateException when accessibility is off, so this check
    // must come first.
    if (!manager.isEnabled) return
    val event = android.view.accessibility.AccessibilityEvent.obtain(android.view.accessibility.AccessibilityEvent.TYPE_ANNOUNCEMENT)
    // The announcement travels in the event's text list, and TYPE_ANNOUNCEMENT makes a screen
    // reader speak it.
    event.text.add(text)
    manager.sendAccessibilityEvent(event)
}

/** True while a screen reader explores by touch (long presses then belong to it). */
fun isAccessibilityFeatureActive(context: android.content.Context): Boolean {
    val manager = context.getSystemService(android.content.Context.ACCESSIBILITY_SERVICE) as? android.view.accessibility.AccessibilityManager
    // Accessibility must be enabled and touch exploration on. With accessibility on but no touch
    // exploration, the result is false.
    return manager != null && manager.isEnabled && manager.isTouchExplorationEnabled
}

/** Tints the image with [color] (a white icon on a coloured badge). */
fun tintImage(view: android.widget.ImageView, color: Int) {
    // SRC_IN keeps the image's alpha and replaces the colour of every visible pixel, so the icon
    // keeps its shape but takes the given colour.
    view.setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_IN)
}

/** Runs [single] on the IO scheduler and delivers its result on the main thread. */
fun <T : Any> singleIoToMain(single: io.reactivex.Single<T>): io.reactivex.Single<T> =
    single.subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

/** Whether the device's location service is switched on (the travel tab's presenter asks before a trip search). */
fun isLocationEnabled(context: Context): Boolean {
    // Unlike isLocationUnavailable, a missing service gives false here, and the permission is not
    // checked.
    val manager = context.getSystemService(Context.LOCATION_SERVICE) as? android.location.LocationManager ?: return false
    return androidx.core.location.LocationManagerCompat.isLocationEnabled(manager)
}

/** True when the app may read the fine or the coarse location. */
fun hasLocationPermission(context: Context): Boolean = util.Location.hasLocationPermission(context)

/**
 * Epoch millis as the device shows a date (the password's "last changed" row): the date, with
 * the year when [showYear], the time of day when [showTime]; [relative] gives "today"-style text
 * for recent times. [style] is the abbreviation flag set (2: abbreviated month).
 */
fun formatDate(time: Long, context: android.content.Context, relative: Boolean, showTime: Boolean, showYear: Boolean, style: Int): String {
    // Relative text ignores showTime, showYear and style, and is measured against the current
    // time.
    if (relative) {
        return android.text.format.DateUtils.getRelativeTimeSpanString(time).toString()
    }
    var flags = android.text.format.DateUtils.FORMAT_SHOW_DATE
    if (showTime) flags = flags or android.text.format.DateUtils.FORMAT_SHOW_TIME
    if (showYear) flags = flags or android.text.format.DateUtils.FORMAT_SHOW_YEAR
    // Only bit 2 of style is read, so style 3 still abbreviates the month and style 1 does not.
    if (style and 2 != 0) flags = flags or android.text.format.DateUtils.FORMAT_ABBREV_MONTH
    return android.text.format.DateUtils.formatDateTime(context, time, flags)
}

/**
 * [text] with the first case-insensitive occurrence of [filter] in bold (the location picker's rows
 * show what matched the typed text); the text as it is when the filter is blank or not found.
 */
fun highlightMatch(text: String, filter: String): CharSequence {
    // The filter is trimmed both for the search and for the span length, so filter "  ab " in
    // "Cab" bolds "ab". A blank filter skips the search.
    val start = if (filter.isBlank()) -1 else text.indexOf(filter.trim(), ignoreCase = true)
    // With no match, the plain String is returned with no spans at all.
    if (start < 0) return text
    return android.text.SpannableString(text).apply {
        // SPAN_EXCLUSIVE_EXCLUSIVE stops the bold from spreading to text inserted at either edge.
        setSpan(android.text.style.StyleSpan(android.graphics.Typeface.BOLD), start, start + filter.trim().length, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/** Tints [view]'s background with [color] (the stage rows' line and stop marks in the line colour). */
fun setBackgroundTint(view: View, color: Int) {
    // A tint list of one colour applies to every state of the background.
    view.backgroundTintList = android.content.res.ColorStateList.valueOf(color)
}

/** Tints [view]'s image with [color]. */
fun setImageTint(view: android.widget.ImageView, color: Int) {
    view.imageTintList = android.content.res.ColorStateList.valueOf(color)
}

/** The colour resource [id] as a colour value, in [view]'s theme. */
fun colorInt(view: View, @androidx.annotation.ColorRes id: Int): Int = view.getViewColor(id)

/** Paints [view]'s background with [color]. */
fun setViewBackground(view: View, color: Int) {
    // This replaces a non-colour background drawable, such as a ripple, with a plain colour.
    view.setBackgroundColor(color)
}

/** The icon of a purchase button's first transport sub-mode, as ActionDef.getOptionalId answers (app.model.findMatchingCode). */
fun findMatchingCode(action: app.model.ButtonActionItem): Int? = app.model.findMatchingCode(action.getTransportSubModes())
