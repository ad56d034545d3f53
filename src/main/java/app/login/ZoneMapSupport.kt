package app.login

import android.content.Context
import app.payment2.FavoriteActions
import app.ticket.query.ZoneQuery
import app.upgrade.AppStatusHolder
import no.calvadex.mobile.restful.TraceId

/** The owner's stored zones (ZoneItem rows) the zone map is drawn for. */
fun FavoriteActions.Companion.loadZoneItems(dataStoreManager: AppStatusHolder, context: Context, traceId: TraceId, query: ZoneQuery): ArrayList<*> =
    FavoriteActions.fetchZones(dataStoreManager, context, traceId, query)

/**
 * Stand-off for app.sync.importer.ZoneMapBuilder (listed: its LayerWriter/PositionWriter/TileWriter
 * are missing), whose TAG the zone map loader logs under. Whoever brings the builder in restores
 * ZoneMapLoader's import of it and deletes this object.
 */
object ZoneMapBuilderTag {
    @JvmField
    val TAG: String = "app.sync.importer.ZoneMapBuilder"
}
