/*
 * Adds a proceed check on purchase details and turns a journey search state into a JSONObject
 * holding its route tab, places and zones, for an extension ticket's start route.
 */
package no.calvadex.mobile.activity.fragment

import app.pickup2.NewPurchaseDetails
import instance.BackupSupport
import journey.query.JourneySearchState
import org.json.JSONArray
import org.json.JSONObject

/* The ticket machine's names for members its classes lack. */

/** Whether the purchase is complete enough to go on to confirmation. */
fun NewPurchaseDetails.canPurchase(): Boolean = canProceed()

/**
 * The route an extension ticket starts from, as kept in the preferences ("details" -> "route"):
 * the route card tab, the places' names and the zone ids. Empty when the route has none of them.
 */
fun BackupSupport.toJson(route: JourneySearchState): JSONObject {
    val json = JSONObject()
    // The tab is stored by its enum name, so it can be read back with valueOf.
    route.selectedTab?.let { json.put("tab", it.name) }
    route.fromLocation?.let { json.put("from", it.toString()) }
    route.toLocation?.let { json.put("to", it.toString()) }
    // Zones are written as an array of strings, for example two zones give a two-element array. A
    // null or empty list leaves the "zones" key out, just as a missing tab or place leaves out its
    // key.
    route.zones?.takeIf { it.isNotEmpty() }?.let { zones -> json.put("zones", JSONArray(zones.map { it.toString() })) }
    return json
}
