/*
 * Streams the import response through a JsonReader and hands each base64 PDF it meets to a writer
 * task on a thread pool, so parsing and rendering overlap. Scale and the current zone id live in
 * Ref holders that the parser fills and the tasks read, which requires scale to come before any
 * layer and a zoneId before any position or tile. After parsing, the pool is shut down, progress
 * is polled and termination is awaited; only then are the map's zone ids checked against the
 * server's. Any exception, including a writer's interrupt, tears down the pool and deletes the
 * directory before rethrowing.
 */
package app.sync.importer

import android.app.ActivityManager
import android.content.Context
import android.os.SystemClock
import android.util.JsonReader
import android.util.JsonToken
import app.cache.CacheReference
import app.payment2.FavoriteActions
import app.ticket.query.ZoneQuery
import app.ticket2.CountPair
import app.upgrade.AppStatusHolder
import app.util.AppGlobals
import app.util2.readStringOrEmpty
import kotlin.jvm.internal.Ref
import no.calvadex.mobile.exception.MessageException
import no.calvadex.mobile.restful.TraceId
import java.io.BufferedReader
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

/**
 * Reads the zone map JSON and renders its base64 PDF layers, tiles and positions into files
 * under the owner's zonemap directory, then compares the map's zones with those on the AppServer.
 */
class ZoneMapBuilder : ImportHandler() {
    companion object {
        @JvmField
        val TAG = ZoneMapBuilder::class.java.name
    }

    /**
     * Returns normally both when the map is built and when it is discarded for a null map or a
     * zone mismatch; failures during parsing and writing surface as MessageException.
     */
    override fun handle(status: AppStatusHolder, context: Context, traceId: TraceId, ownerRef: CacheReference, bufferedReader: BufferedReader) {
        val startedAt = SystemClock.elapsedRealtime()
        val ownerId = ownerRef.ownerId
        // Files from an earlier import are removed before writing, so stale layers do not mix with
        // this run's output.
        val zoneMapDir = File(context.filesDir, "/zonemap-$ownerId/")
        if (zoneMapDir.exists()) {
            // listFiles returns null on an I/O error, and orEmpty turns that into no deletions.
            for (file in zoneMapDir.listFiles().orEmpty()) {
                file.delete()
            }
            zoneMapDir.delete()
        }

        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memInfo)
        val availMemLimit = 200L * 1024L * 1024L * 4L // 800 MB
        // A high-end device has more than 800 MB available and more than four cores; it gets an
        // unbounded cached pool, and other devices get four threads, which caps how many PDFs
        // render at once.
        val hasHighEnd = memInfo.availMem > availMemLimit && Runtime.getRuntime().availableProcessors() > 4
        val executorService = if (hasHighEnd) Executors.newCachedThreadPool() else Executors.newFixedThreadPool(4)
        // futures drives the progress reports; zonesArray collects every zoneId in map order for
        // the comparison with the server.
        val futures = ArrayList<Future<*>>()
        val zonesArray = ArrayList<String>()
        val jsonReader = JsonReader(bufferedReader)

        try {
            // Captured so that writer tasks running on pool threads can interrupt this thread when
            // they fail.
            val currentThread = Thread.currentThread()
            jsonReader.beginObject()

            while (jsonReader.hasNext()) {
                val name = jsonReader.nextName()
                if (name == "map") {
                    // A null map means the owner has no zone map: the reader is closed and the
                    // method returns without error.
                    if (jsonReader.peek() === JsonToken.NULL) {
                        AppGlobals.LOGGER.info(TAG, "ZoneMap not available for owner ${ownerId}.", true)
                        bufferedReader.close()
                        return
                    }

                    jsonReader.beginObject()
                    // Shared by all writers of this map; it stays null until a scale key is read.
                    val scaleRef = Ref.ObjectRef<Float>()

                    while (jsonReader.hasNext()) {
                        val name2 = jsonReader.nextName()
                        when (name2) {
                            "scale" -> {
                                // A null scale is stored as 0 rather than left unset, so it still
                                // passes the scale-present checks below.
                                val scale = if (jsonReader.peek() === JsonToken.NULL) {
                                    jsonReader.nextNull()
                                    0.0
                                } else {
                                    jsonReader.nextDouble()
                                }
                                scaleRef.element = scale.toFloat()
                            }
                            "background" -> {
                                // Rejects a layer that comes before the scale, since the writer
                                // reads the holder with !! when it runs.
                                scaleRef.element ?: throw MessageException("INVALID_SERVER_JSON", context, IllegalStateException("Scale not found before $name2"), traceId = traceId)
                                val base64pdf = readStringOrEmpty(jsonReader)
                                // Kind 0 selects the background file in LayerWriter.
                                val layerWriter = LayerWriter(context, ownerRef, scaleRef, base64pdf, currentThread, 0)
                                val future = executorService.submit(layerWriter)
                                futures.add(future)
                            }
                            "text" -> {
                                scaleRef.element ?: throw MessageException("INVALID_SERVER_JSON", context, IllegalStateException("Scale not found before $name2"), traceId = traceId)
                                val base64pdf = readStringOrEmpty(jsonReader)
                                val layerWriter = LayerWriter(context, ownerRef, scaleRef, base64pdf, currentThread, 1)
                                val future = executorService.submit(layerWriter)
                                futures.add(future)
                            }
                            "zones" -> {
                                jsonReader.beginArray()
                                // There is one holder for the whole zones array, not reset per
                                // zone object, so only the first object fails without a zoneId; a
                                // later object missing one reuses the previous zone's id.
                                val zoneId = Ref.ObjectRef<String>()

                                while (jsonReader.hasNext()) {
                                    jsonReader.beginObject()

                                    while (jsonReader.hasNext()) {
                                        val name3 = jsonReader.nextName()
                                        when (name3) {
                                            "position" -> {
                                                scaleRef.element ?: throw MessageException("INVALID_SERVER_JSON", context, IllegalStateException("Scale not found before $name2"), traceId = traceId)
                                                // Copying the id here lets the task keep this zone's
                                                // id after the holder moves on to the next zone.
                                                val zoneIdCache = zoneId.element ?: throw MessageException("INVALID_SERVER_JSON", context, IllegalStateException("ZoneId not found before $name3"), traceId = traceId)
                                                val base64pdf = readStringOrEmpty(jsonReader)
                                                val positionWriter = PositionWriter(context, ownerRef, zoneIdCache, scaleRef, base64pdf, currentThread)
                                                val future = executorService.submit(positionWriter)
                                                futures.add(future)
                                                continue
                                            }
                                            "tile" -> {
                                                scaleRef.element ?: throw MessageException("INVALID_SERVER_JSON", context, IllegalStateException("Scale not found before $name2"), traceId = traceId)
                                                val zoneIdCache = zoneId.element ?: throw MessageException("INVALID_SERVER_JSON", context, IllegalStateException("ZoneId not found before $name3"), traceId = traceId)
                                                val base64pdf = readStringOrEmpty(jsonReader)
                                                // Receives both the copied id, used for the file,
                                                // and the live holder, used in its failure log.
                                                val tileWriter = TileWriter(context, ownerRef, zoneIdCache, scaleRef, base64pdf, zoneId, currentThread)
                                                val future = executorService.submit(tileWriter)
                                                futures.add(future)
                                                continue
                                            }
                                            "zoneId" -> {
                                                val value = readStringOrEmpty(jsonReader)
                                                // Every zoneId read is recorded for the check
                                                // against the server's zones after writing.
                                                zonesArray.add(value)
                                                zoneId.element = value
                                                continue
                                            }
                                            else -> {
                                                AppGlobals.LOGGER.debug(TAG, "Ignoring $name3 in tile")
                                                // Skipping unknown values keeps the endObject and
                                                // endArray calls below in step with the reader's
                                                // nesting.
                                                jsonReader.skipValue()
                                            }
                                        }
                                    }

                                    jsonReader.endObject()
                                }

                                jsonReader.endArray()
                            }
                            else -> {
                                AppGlobals.LOGGER.debug(TAG, "Ignoring $name2 in map")
                                jsonReader.skipValue()
                            }
                        }
                    }

                    jsonReader.endObject()
                } else {
                    AppGlobals.LOGGER.debug(TAG, "Ignoring $name in map root")
                    jsonReader.skipValue()
                }
            }

            jsonReader.endObject()
            // shutdown blocks new submissions but lets queued writers finish, so it can only come
            // after parsing, where every submit happens.
            executorService.shutdown()

            // Report progress until nearly all writers are done; awaitTermination covers the rest
            var done: Int
            do {
                done = futures.count { it.isDone }

                // Reports finished against total writers; for example, with 10 writers polling
                // stops once 9 are done, and with none, size - 1 is -1, so a single 0/0 report is
                // sent.
                ownerRef.downloadProgressCallback.invoke(CountPair(done, futures.size))
                if (done < futures.size - 1) {
                    // Polls every 25 ms; a writer's interrupt surfaces here as an
                    // InterruptedException and goes to the catch.
                    Thread.sleep(25L)
                }
            } while (done < futures.size - 1)

            // Waits up to 40 s for the remaining writers; a false result becomes a SOCKET_TIMEOUT
            // MessageException, which the catch rethrows unchanged after cleanup.
            if (!executorService.awaitTermination(40000L, TimeUnit.MILLISECONDS)) {
                throw MessageException("SOCKET_TIMEOUT", context, IllegalStateException("Failed to build ZoneMap. Timeout after 40000 ms"), traceId = traceId)
            }

            // Runs only after every file is written, so a mismatch found here deletes a complete
            // map.
            val zoneItems = FavoriteActions.fetchZones(status, context, traceId, ZoneQuery(ownerId))
            val fetchedZones = zoneItems.map { it.zone.id }

            // Every map zone must exist on the server: map A,B against server A,C gives diff B,
            // and the directory is deleted without an exception, so handle returns normally.
            if (!fetchedZones.containsAll(zonesArray)) {
                val diff = zonesArray.toMutableSet().apply {
                    removeAll(fetchedZones)
                }

                AppGlobals.LOGGER.info(TAG, "ZoneMap not available for owner $ownerId. Zones from map not found in on AppServer: ${diff.joinToString(",")}.", true)

                if (zoneMapDir.exists()) {
                    for (file in zoneMapDir.listFiles().orEmpty()) {
                        file.delete()
                    }

                    zoneMapDir.delete()
                }
            } else {
                // Extra server zones are tolerated: map A against server A,C keeps the map and
                // only logs C.
                val diff = fetchedZones.toMutableSet().apply {
                    removeAll(zonesArray)
                }

                if (!zonesArray.containsAll(fetchedZones)) {
                    AppGlobals.LOGGER.info(TAG, "Zones from AppServer not found in map: ${diff.joinToString(",")}.", true)
                }

                // The byte total relists the directory after writing and sums each file length
                // converted to Int.
                AppGlobals.LOGGER.info(TAG, "ZoneMap for owner $ownerId written in ${SystemClock.elapsedRealtime() - startedAt}ms, with ${if (hasHighEnd) "unlimited" else "4"} threads. ${File(context.filesDir, "/zonemap-$ownerId/").listFiles().orEmpty().sumOf { it.length().toInt() }} bytes", true)
            }
        } catch (ex: Exception) {
            // Any failure, including a writer's interrupt or the timeout, removes partial files so
            // no half-built map is left behind.
            // Running writers are stopped and awaited first so they cannot recreate files.
            executorService.shutdownNow()
            // Clears this thread's interrupt flag, set by a failing writer, so the wait below is
            // not cut short at once.
            Thread.interrupted()
            var stopped = false
            // Repeats only when the wait is interrupted, for example by a writer failing after
            // shutdownNow; a 40 s expiry returns false but still ends the loop.
            while (!stopped) {
                stopped = try {
                    executorService.awaitTermination(40000L, TimeUnit.MILLISECONDS)
                    true
                } catch (ie: InterruptedException) {
                    false
                }
            }
            val zoneMapDir = File(context.filesDir, "/zonemap-$ownerId/")

            if (zoneMapDir.exists()) {
                for (file in zoneMapDir.listFiles().orEmpty()) {
                    file.delete()
                }
                zoneMapDir.delete()
            }

            // MessageExceptions, such as the timeout and the missing scale or zoneId errors, pass
            // through unchanged; anything else, such as a JSON syntax error or an interrupt, is
            // wrapped as INVALID_SERVER_JSON.
            throw if (ex is MessageException) ex else MessageException("INVALID_SERVER_JSON", context, ex, traceId = traceId)
        }
    }
}
