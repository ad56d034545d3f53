package no.calvadex.mobile.activity.fragment

import app.loading.BackupInfo
import app.login.loadZoneMap
import app.payment2.FavoriteActions
import app.payment2.TicketService
import app.ticket.query.ZoneQuery
import app.upgrade.AppStatusHolder
import app.zonemap.ZoneMapData
import coroutine.launchWithStore
import coroutine.suspendBody
import kotlinx.coroutines.Job
import no.calvadex.mobile.restful.TraceId

/**
 * The facade members the zone map screen calls. fetchZoneMap reads the owner's zone map from its
 * files (refreshed through the cache first) and reports it, or null when there is none, to
 * [callback]; a later background update of the map goes to [zoneUpdated].
 */
fun TicketService.Companion.fetchZoneMap(
    ownerId: Int,
    dataStoreManager: AppStatusHolder,
    traceId: TraceId,
    callback: BackupInfo,
    zoneUpdated: (ZoneMapData) -> Unit
): Job = launchWithStore(dataStoreManager, traceId, callback, suspendBody { context ->
    loadZoneMap(context, dataStoreManager, traceId, ownerId) { data -> (data as? ZoneMapData)?.let(zoneUpdated) }
})

/** The stored zones that match [query] (ZoneItem rows), reported to [callback]. */
fun TicketService.Companion.fetchZones(
    query: ZoneQuery,
    dataStoreManager: AppStatusHolder,
    traceId: TraceId,
    callback: BackupInfo
): Job = launchWithStore(dataStoreManager, traceId, callback, suspendBody { context ->
    FavoriteActions.fetchZones(dataStoreManager, context, traceId, query)
})
