/*
 * Builds an in-memory zone map for one instance from bitmaps on disk, or returns null when it
 * cannot. First the zone folder is deleted if it lacks a background file or its tile ids differ
 * from the current zones. Then the cache is asked to refresh the zone map. If a background file
 * then exists and the estimated bitmap memory fits into available memory, the bitmaps are decoded
 * on a thread pool and combined into ZoneMapData.
 */
package app.login

import android.app.ActivityManager
import android.content.Context
import android.graphics.BitmapFactory
import android.os.SystemClock
import app.cache.CacheKey
import app.cache.CacheReference
import app.cache.StopUpdateType
import app.cache.UpdateMode
import app.payment2.FavoriteActions
import app.sync.importer.ZoneMapBuilder
import app.ticket.query.ZoneQuery
import app.transit.ZoneItem
import app.upgrade.AppStatusHolder
import app.util.AppGlobals
import app.zonemap.ZoneImage
import app.zonemap.ZoneMapData
import app.zonemap.ZoneMapFiles
import no.calvadex.mobile.restful.TraceId
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

suspend fun loadZoneMap(context: Context, dataStoreManager: AppStatusHolder, traceId: TraceId, instanceId: Int, zoneUpdated: (Any?) -> Unit): ZoneMapData? {
    // The cast needs loadZoneItems to return an ArrayList. zoneIds keeps the item order, which is
    // also the order of the zone bitmaps below.
    val items = FavoriteActions.loadZoneItems(dataStoreManager, context, traceId, ZoneQuery(instanceId)) as ArrayList<ZoneItem>
    val zoneIds = ArrayList<String>(items.size)
    items.forEach { zoneIds.add(it.zone.id) }

    // A folder without a background file is removed here, and the id comparison is then skipped.
    if(ZoneMapFiles.zoneDir(instanceId, context).exists() && !ZoneMapFiles.backgroundFile(instanceId, context).exists()) {
        deleteZoneMapFiles(instanceId, context)
        AppGlobals.LOGGER.logInfo("GeoManager", "ZoneMap with wrong font size detected and deleted", traceId = traceId)
    }
    // check that the zones on disk match the current zones
    else if (ZoneMapFiles.zoneDir(instanceId, context).exists()) {
        val diskIds = ZoneMapFiles.listTileIds(instanceId, context)
        // The two containsAll checks act as a set comparison that ignores order and duplicates.
        // Tiles [A, B] match zones [B, A], but one extra or missing id forces deletion.
        if (!diskIds.containsAll(zoneIds) || !zoneIds.containsAll(diskIds)) {
            deleteZoneMapFiles(instanceId, context)
            AppGlobals.LOGGER.logInfo("GeoManager", "ZoneMap with wrong zones detected and deleted", traceId = traceId)
        }
    }

    try {
        // Any exception from the refresh is logged and ends the load with null instead of
        // propagating.
        FallbackRefreshCoroutine.getFavoriteActions().refresh(dataStoreManager, context, traceId,
                CacheKey(CacheReference(StopUpdateType.ZONE_MAP, instanceId, zoneUpdated),
                        UpdateMode.NORMAL_UPDATED))
    } catch (exception: Exception) {
        AppGlobals.LOGGER.logError(ZoneMapBuilder.TAG, "Parsing ZoneMap failed", exception)
        return null
    }

    // Checked again after the refresh, because without a background file there is nothing to size
    // or decode.
    if (!ZoneMapFiles.backgroundFile(instanceId, context).exists()) {
        return null
    }

    // skip loading map if not enough memory
    Runtime.getRuntime().gc()
    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val memoryInfo = ActivityManager.MemoryInfo()
    activityManager.getMemoryInfo(memoryInfo)
    val availableKb = memoryInfo.availMem / 1024

    // Only the background's dimensions are read, and every bitmap is assumed to match them at 4
    // bytes per pixel. For example, 1000x800 with 5 tiles gives (5*2+2) * (1000*800*4/1024) = 12 *
    // 3125 = 37500 kb. availMem is in bytes, so availableKb uses the same unit.
    val requiredKb =
        if (!ZoneMapFiles.zoneDir(instanceId, context).exists()) 0
        else {
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            val backgroundFile = ZoneMapFiles.backgroundFile(instanceId, context).absolutePath
            val numberOfZoneBitmaps = ZoneMapFiles.listTileIds(instanceId, context).size // two bitmaps per zone, plus background and pattern
            BitmapFactory.decodeFile(backgroundFile, options)
            (numberOfZoneBitmaps * 2 + 2) * (options.outWidth * options.outHeight * 4 / 1024)
        }

    if (requiredKb > availableKb) {
        AppGlobals.LOGGER.logWarning("GeoManager", "Not enough memory to load ZoneMap. Needs ${requiredKb}kb. Has ${availableKb}kb", traceId = traceId)
        return null
    } else {
        AppGlobals.LOGGER.logInfo("GeoManager", "Enough memory to load ZoneMap. Needs ${requiredKb}kb. Has ${availableKb}kb", traceId = traceId)
    }

    val start = SystemClock.elapsedRealtime()

    // Multithreaded loading of background, overlay & zones
    val executor = Executors.newCachedThreadPool()

    // The loaders with 0 and 1 fill the background and pattern slots of ZoneMapData, and each zone
    // id gets its own CachedBitmapLoader task.
    val backgroundBitmapFuture = executor.submit(BitmapLoader(context, instanceId, 0))
    val patternBitmapFuture = executor.submit(BitmapLoader(context, instanceId, 1))
    val zoneBitmapsFutures = ArrayList<Future<ZoneImage>>(zoneIds.size)
    for ((i, tileId) in zoneIds.withIndex()) {
        zoneBitmapsFutures.add(executor.submit(CachedBitmapLoader(context, instanceId, zoneIds[i])))
    }

    // After shutdown the pool accepts no new tasks but finishes the submitted ones. A timeout
    // throws IllegalStateException rather than returning null, and any unfinished tasks keep
    // running.
    executor.shutdown()
    val timeoutMillis = 40000L
    val isDone = executor.awaitTermination(timeoutMillis, TimeUnit.MILLISECONDS)
    if (!isDone) throw IllegalStateException("Failed to build ZoneMap after $timeoutMillis ms")

    // Gather results:
    val backgroundBitmap = backgroundBitmapFuture.get()
    // All tasks have ended here, so get() does not block. An exception inside a loader surfaces as
    // an ExecutionException.
    val patternBitmap = patternBitmapFuture.get()
    val zoneBitmaps = ArrayList<ZoneImage>(zoneBitmapsFutures.size)
    zoneBitmapsFutures.forEach {
        zoneBitmaps.add(it.get())
    }

    val zoneMapData = ZoneMapData(instanceId, backgroundBitmap, patternBitmap, zoneBitmaps)

    AppGlobals.LOGGER.logInfo("GeoManager", "ZoneMap for owner $instanceId read from disk in ${SystemClock.elapsedRealtime() - start} ms", traceId = traceId)

    return zoneMapData
}

/**
 * File.delete removes only empty directories, so the entries go first. The ZONE_MAP cache entry is
 * cleared even when the folder is absent.
 */
private fun deleteZoneMapFiles(instanceId: Int, context: Context) {
    val zoneMapFolder = File(context.filesDir, "/zonemap-$instanceId/")
    if (zoneMapFolder.exists()) {
        zoneMapFolder.listFiles()?.forEach { it.delete() }
        zoneMapFolder.delete()
    }
    FallbackRefreshCoroutine.getFavoriteActions().clearCache(CacheReference(StopUpdateType.ZONE_MAP, instanceId))
}
