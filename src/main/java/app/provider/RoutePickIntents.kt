package app.provider

import android.content.Context
import android.content.Intent
import no.calvadex.mobile.activity.fragment.FilterRequest
import no.calvadex.mobile.activity.fragment.PickLocationIntents
import no.calvadex.mobile.activity.fragment.PickLocationMode

/*
 * Stand-off (BYNAME, claims.txt) for the route card's list picker while PickLocationFragment (J11)
 * is listed: the card imports this under the fragment's name. Delete this file and restore the
 * card's import line when the fragment compiles.
 */

object RoutePickLocation {
    fun createPickLocationIntent(
        context: Context, mode: PickLocationMode, count: Int, submodes: List<Any>, showZoneInfo: Boolean,
        withZones: Boolean, filter: FilterRequest, timeOfFix: Long, requestCode: Int,
    ): Intent = PickLocationIntents.createPickLocationIntent(
        context, mode, count, submodes, showZoneInfo, withZones, filter, timeOfFix, requestCode
    )
}
