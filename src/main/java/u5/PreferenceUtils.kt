package u5

import android.content.Context
import app.accessibility.travelContentDescription
import no.calvadex.mobile.reise.model.entur.TripPattern

/** Texts for the my-place rows. */
object PreferenceUtils {
    /** The trip's screen-reader text (as app.accessibility.travelContentDescription). */
    @JvmStatic
    fun getTripContentDescription(context: Context, tripPattern: TripPattern, fromName: String?, toName: String?): String =
        travelContentDescription(context, tripPattern, fromName, toName)
}
