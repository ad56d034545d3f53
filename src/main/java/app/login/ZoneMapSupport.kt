package app.login

import android.content.Context
import app.payment2.FavoriteActions
import app.ticket.query.ZoneQuery
import app.upgrade.AppStatusHolder
import no.calvadex.mobile.restful.TraceId

/** The owner's stored zones (ZoneItem rows) the zone map is drawn for. */
fun FavoriteActions.Companion.loadZoneItems(dataStoreManager: AppStatusHolder, context: Context, traceId: TraceId, query: ZoneQuery): ArrayList<*> =
    FavoriteActions.fetchZones(dataStoreManager, context, traceId, query)
