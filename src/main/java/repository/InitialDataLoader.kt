/*
 * Blocks the calling thread until every data set is in: it first asks for the instance id, then
 * walks StopUpdateType in declaration order, one GET and one import at a time. Nothing is caught
 * around a fetch or an import, so a failure ends load before the flag is set and leaves it unset.
 */
package repository

import android.content.Context
import app.cache.CacheReference
import app.cache.StopUpdateType
import app.payment2.FavoriteActions
import app.remote.GetRequest
import app.sync.importer.ImportHandler
import app.util.AppGlobals
import datastore.DataStoreManager
import datastore.setInitialDataLoaded
import datastore.settingsStore
import java.io.BufferedReader
import java.io.StringReader
import no.calvadex.mobile.restful.TraceId
import ticket.TraceIdFactory

/**
 * Loads the data a fresh (or migrated) installation needs before its screens can work: it
 * registers the installation with the ticket backend (the instance every later request names),
 * then fetches each data set that needs no owner and is written into the database by an importer
 * (StopUpdateType's parser is an [ImportHandler], e.g. the products) and hands the answer to that
 * importer. The owner-bound sets (stops, zones, actions) are fetched later, per owner, when used.
 * When all of them are in, the settings flag is set so the migrator does not load them again.
 */
object InitialDataLoader {
    /**
     * Log tag: the object's full class name.
     */
    private val TAG = InitialDataLoader::class.java.name

    @JvmStatic
    fun load(dataStoreManager: DataStoreManager, context: Context, traceId: TraceId) {
        // Called before any GET; its result is not used here.
        FavoriteActions.getInstanceId(context, dataStoreManager, traceId)
        for (type in StopUpdateType.values()) {
            if (type.requiresOwner) continue
            // Types whose parser is missing or is not an importer are skipped without a fetch.
            val importer = importerOf(type) ?: continue
            // GET with no parameters, a new span id and no extra headers (mask 8|16|64).
            val body = TraceIdFactory.send(GetRequest(dataStoreManager, context, type.path(0), null, null, traceId, null, 8 or 16 or 64))
            // use closes the reader even when the importer throws.
            BufferedReader(StringReader(body)).use { reader ->
                importer.handle(dataStoreManager, context, traceId, CacheReference(type, 0), reader)
            }
            AppGlobals.LOGGER.info(TAG, "Initial ${type.key} loaded", traceId = traceId)
        }
        dataStoreManager.settingsStore.setInitialDataLoaded(true)
    }

    /** The importer of [type] when its parser is one (and is in this build), else null. */
    private fun importerOf(type: StopUpdateType): ImportHandler? {
        val parser = try {
            // Loads the parser by name, so a parser absent from the build gives a warning instead
            // of a failure.
            Class.forName(type.parserClassName)
        } catch (e: ClassNotFoundException) {
            AppGlobals.LOGGER.warn(TAG, "No parser ${type.parserClassName} for ${type.key}")
            return null
        }
        // A parser that exists but is not an ImportHandler is skipped without a warning.
        if (!ImportHandler::class.java.isAssignableFrom(parser)) return null
        // Needs a no-argument constructor; each type gets a fresh importer.
        return parser.getDeclaredConstructor().newInstance() as ImportHandler
    }
}
