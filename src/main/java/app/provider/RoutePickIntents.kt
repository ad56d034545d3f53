package app.provider

import android.content.Context
import android.content.Intent
import app.model.Zone
import app.transit.CachedSelection
import no.calvadex.mobile.activity.fragment.FilterRequest
import no.calvadex.mobile.activity.fragment.PickLocationIntents
import no.calvadex.mobile.activity.fragment.PickLocationMode

/*
 * Stand-offs (BYNAME, claims.txt) for the route card's pickers while PickLocationFragment and
 * PickZoneOnMapFragment (J11) are listed: the card imports these under the fragments' names.
 * Delete this file and restore the card's two import lines when the fragments compile.
 */

object RoutePickLocation {
    fun createPickLocationIntent(
        context: Context, mode: PickLocationMode, count: Int, submodes: List<Any>, showZoneInfo: Boolean,
        withZones: Boolean, filter: FilterRequest, timeOfFix: Long, requestCode: Int,
    ): Intent = PickLocationIntents.createPickLocationIntent(
        context, mode, count, submodes, showZoneInfo, withZones, filter, timeOfFix, requestCode
    )
}

object RoutePickZone {
    /** PickZoneOnMapCompanion.createIntent's extras, the activity named by class name. */
    fun createPickZoneIntent(
        context: Context, action: app.model.ButtonActionItem, title: String, zone: Zone?,
        selection: CachedSelection?, filter: FilterRequest, timeOfFix: Long, requestCode: Int,
    ): Intent = Intent().setClassName(context, "no.calvadex.mobile.activity.PickZoneOnMapActivity")
        .putExtra(app.model.ButtonActionItem.BUNDLE_KEY, action)
        .putExtra("z", zone)
        .putExtra("t", title as CharSequence)
        .putExtra(FilterRequest.TAG, filter)
        .putExtra("tof", timeOfFix)
        .putExtra("adl", selection)
        .putExtra("plrc", requestCode)
}
