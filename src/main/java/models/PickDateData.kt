/*
 * Carries the picker's texts and times between screens as a Bundle: toBundle writes every field
 * under short keys, and the Bundle constructor reads them back. from pulls that bundle out of the
 * hosting activity's intent.
 */
package models

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.ticket2.SpecifiedDateTimes
import java.time.LocalDateTime

/**
 * What the date/time picker screen (PickDateActivity) shows: its title, the two panel labels, the
 * note under them, the confirm button's text, the time it starts on and the times it allows.
 * The caller puts [toBundle] into the intent under [bundleKey]; the screen reads it back with [from].
 */
class PickDateData(
    val title: String,
    val firstLabel: String,
    val secondLabel: String,
    val subtitle: String,
    val buttonText: String,
    val initialTime: LocalDateTime,
    val dateTimes: SpecifiedDateTimes,
) {

    /**
     * Missing strings become empty text; a missing or non-LocalDateTime initial time throws at the
     * cast, and a missing date-times bundle throws IllegalStateException.
     */
    constructor(bundle: Bundle) : this(
        bundle.getString(TITLE) ?: "",
        bundle.getString(FIRST_LABEL) ?: "",
        bundle.getString(SECOND_LABEL) ?: "",
        bundle.getString(SUBTITLE) ?: "",
        bundle.getString(BUTTON_TEXT) ?: "",
        bundle.getSerializable(INITIAL_TIME) as LocalDateTime,
        SpecifiedDateTimes(bundle.getBundle(DATE_TIMES) ?: throw IllegalStateException("No date times")),
    )

    /**
     * Uses the same keys the Bundle constructor reads, so both must change together; a round trip
     * keeps all seven values.
     */
    fun toBundle(): Bundle = Bundle().apply {
        putString(TITLE, title)
        putString(FIRST_LABEL, firstLabel)
        putString(SECOND_LABEL, secondLabel)
        putString(SUBTITLE, subtitle)
        putString(BUTTON_TEXT, buttonText)
        // LocalDateTime is Serializable, so it is stored as is; the date-times go in as a nested
        // bundle of their own.
        putSerializable(INITIAL_TIME, initialTime)
        putBundle(DATE_TIMES, dateTimes.toBundle())
    }

    /**
     * from throws unless the activity's intent carries the bundle under bundleKey(), so
     * PickDateActivity must always be started with it.
     */
    companion object {
        /**
         * Public, unlike the other keys, so code outside this class can read the title.
         */
        const val TITLE = "t"
        private const val FIRST_LABEL = "fl"
        private const val SECOND_LABEL = "sl"
        private const val SUBTITLE = "st"
        private const val BUTTON_TEXT = "bt"
        private const val INITIAL_TIME = "it"
        private const val DATE_TIMES = "dt"

        /** The intent extra that carries the bundle. */
        @JvmStatic
        fun bundleKey(): String = "pick_date_data"

        /** The data the fragment's activity was started with. */
        @JvmStatic
        fun from(fragment: Fragment): PickDateData =
            PickDateData(fragment.requireActivity().intent.getBundleExtra(bundleKey())
                ?: throw IllegalStateException("PickDateActivity started without ${bundleKey()}"))
    }
}
