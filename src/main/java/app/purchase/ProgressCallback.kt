package app.purchase

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.lifecycle.LifecycleOwner
import androidx.work.Data
import app.common.DateTimeConverter
import app.common.ErrorOrigin
import app.common.ProgressState
import app.config.FlagHolder
import app.content.ContentCache
import app.transit.DataRegistry
import app.datetime.DateTimeSelector
import app.items.ItemSyncManager
import app.items.ItemSyncTask
import app.lifecycle.LifecycleObserverLambda
import app.logging.Logger
import app.place.mapping.PlaceMapper
import app.places.PlaceRepository
import app.places.entity.TblRecentPlace
import app.products.model.Price
import app.products.model.ProductLookup
import app.products.model.ProfileDef
import app.records.RecordSyncManager
import app.records.task.RecordSyncTask
import app.sync.SyncResultCallback
import app.tasks.TaskRunner
import app.ui.ViewModelFactoryLambda
import app.util.intOrNull
import app.util.objectOrNull
import app.util.stringOrNull
import app.util.stringValue
import no.calvadex.mobile.activity.fragment.ViewUpdateRunnable
import no.calvadex.mobile.exception.MessageCodeException
import no.calvadex.mobile.reise.model.entur.MyLocation
import no.calvadex.mobile.reise.model.entur.Place
import no.calvadex.mobile.reise.model.entur.Situation
import no.calvadex.mobile.restful.TraceId
import no.calvadex.mobile.service.ticket.RestoreWorker
import no.calvadex.mobile.view.zoneMap.ZoneMapView
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread
import org.json.JSONObject
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * Behaviour depends entirely on kind; owner and payload are cast to a different type in each
 * branch, so a wrong pairing fails with ClassCastException.
 */
class ProgressCallback(
    private val kind: Int,
    private val owner: Any?,
    private val payload: Any?
) : Function1<Any?, Any?> {

    private fun runAsync(context: AnkoAsyncContext<*>) {
        when (kind) {
            1 -> {
                val repository = owner as PlaceRepository
                val place = payload as Place
                // Only fully described places are stored, and MyLocation is never recorded as a
                // recent place.
                if (place !is MyLocation && !place.name.isNullOrBlank() && !place.locality.isNullOrBlank() &&
                    !place.county.isNullOrBlank()
                ) {
                    val db = repository.database
                    // The place row is written before its recent entry is looked up or created.
                    db.placeDao().insert(PlaceMapper.toEntity(place))
                    val recentPlace = db.recentPlaceDao().findById(place.id)
                    // Known places get their use count bumped, new ones are stored with a zero count
                    if (recentPlace != null) {
                        recentPlace.count++
                        recentPlace.timeStamp = System.currentTimeMillis() / 1000
                        db.recentPlaceDao().update(recentPlace)
                    } else {
                        db.recentPlaceDao().insert(TblRecentPlace(place.id, 0, System.currentTimeMillis() / 1000))
                    }
                }
            }

            2 -> {
                val manager = owner as ItemSyncManager
                val items = payload as List<*>
                // The item task runs with false and the record task below with true; results are
                // handed back on the UI thread.
                val result = TaskRunner.run(ItemSyncTask(manager.client, items), false)
                context.uiThread(SyncResultCallback(result, manager, items, 2))
            }

            else -> {
                val manager = owner as RecordSyncManager
                val records = payload as List<*>
                val result = TaskRunner.run(RecordSyncTask(manager.source, records), true)
                context.uiThread(SyncResultCallback(manager, records, result, 3))
            }
        }
    }

    /**
     * Branches that fall through return Unit; branches 0, 4, 6, 7 and 9 return their own value.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val productJson = p1 as JSONObject
                val owner = owner as ProductLookup
                val profileId = (payload as ProfileDef).id
                // A product naming an unknown template fails with PRODUCTS_DATA_INVALID instead of
                // a plain exception.
                val productTemplateDef = owner.templates.find { it.id == productJson.getInt("productTemplateId") }
                    ?: throw MessageCodeException(
                        "PRODUCTS_DATA_INVALID",
                        IllegalArgumentException("Product template with id ${productJson.getInt("productTemplateId")} not found"),
                        ErrorOrigin.current()
                    )
                val correctProfileId = productJson.getInt("correctProfileId")
                val productId = productJson.getInt("productId")
                val containerProfile =
                    owner.profilesData.findProduct(productTemplateDef.productOwner.id, correctProfileId)
                        ?: throw IllegalStateException()
                val validityPeriodMinutes = productJson.intOrNull("validMinutesOverride")
                val productTextOverride = productJson.objectOrNull("productTextOverride")?.let { json ->
                    ProductTextOverride(
                        productName = json.stringValue("productName"),
                        productDescription = json.stringOrNull("productDescription"),
                        validTicketDescription = json.stringOrNull("validTicketDescription"),
                        confirmText = json.stringValue("confirmText"),
                        validityPeriodMinutes = validityPeriodMinutes
                    )
                }
                val maxNrPassengers = productJson.getInt("maxNrPassengers")
                // The product is still built when the requested profile differs from
                // correctProfileId; the mismatch is only flagged.
                val profileCorrect = profileId == correctProfileId
                val productTemplateId = productTemplateDef.id
                val productText = owner.getProductText(productTemplateId, productId)
                    ?: throw IllegalArgumentException("Profile text not found. Pt $productTemplateId, product id $productId")
                val priceJson = productJson.objectOrNull("price")
                    ?: throw IllegalArgumentException("Price not found. Pt $productTemplateId, product id $productId")
                // discountPrice may be an explicit JSON null, meaning no discount.
                val discount = if (priceJson.isNull("discountPrice")) null else priceJson.getDouble("discountPrice")
                // Prices become minor units by truncation, so 49.99 gives 4999 but a double such
                // as 0.29 can land on 28.
                val price = Price(
                    price = (priceJson.getDouble("price") * 100).toInt(),
                    discountPrice = discount?.let { (it * 100).toInt() }
                )
                return PurchaseSource(
                    product = productTemplateDef,
                    productId = productId,
                    productTextOverride = productTextOverride,
                    maxNrPassengers = maxNrPassengers,
                    profile = containerProfile,
                    profileCorrect = profileCorrect,
                    profileText = productText,
                    price = price
                )
            }

            // Kinds 1, 2 and 5 run inside the Anko async context; 5 falls to the record sync
            // branch in runAsync.
            1, 2, 5 -> {
                return runAsync(p1 as AnkoAsyncContext<*>)
            }

            3 -> {
                val date = DateTimeConverter.toDateTime(p1 as Long).toLocalDate()
                val owner = owner as DateTimeSelector
                val zonedDateTime = owner.uiState().hour.value
                // The date comes from the picked millis, but hour and minute come from the current
                // UI state, in the system zone with seconds zeroed.
                owner.selectedTime = ZonedDateTime.of(
                    date.year,
                    date.monthValue,
                    date.dayOfMonth,
                    zonedDateTime,
                    owner.uiState().minute.value,
                    0,
                    0,
                    ZoneId.systemDefault()
                )
                owner.onTimeSelected(payload as Context)
            }

            4 -> {
                val situation = p1 as Situation
                val owner = owner as ZonedDateTime
                // A situation counts from two hours before its start; a null end time means it
                // never expires, and the end is compared against payload, not owner.
                return owner >= situation.validityPeriod.startTime.minusHours(2) &&
                    (situation.validityPeriod.endTime == null || payload as ZonedDateTime <= situation.validityPeriod.endTime)
            }

            6 -> {
                val content = p1 as String
                Logger.v(
                    ContentCache.TAG,
                    "Content for $owner read from AppServer to a cache string",
                    traceId = payload as TraceId
                )
                return content
            }

            7 -> {
                val data = p1 as String
                // The JSON is parsed twice when debug logging is on; animation and qrCode are
                // masked only in the logged copy, never in the returned data.
                if (FlagHolder.debugLogging) {
                    val jo = JSONObject(data)
                    if (jo.has("animation")) jo.put("animation", "...")
                    if (jo.has("qrCode")) jo.put("qrCode", "...")
                    Logger.v(
                        "PurchaseClient",
                        "Ticket data with short base64-data: ${jo.toString(4)}",
                        owner as TraceId,
                        payload as TraceId
                    )
                }

                return DataRegistry.fromJson(JSONObject(data))
            }

            8 -> {
                val progress = p1 as Data
                Logger.v("RestoreWorker", "Setting progress $progress", traceId = owner as TraceId)
                (payload as RestoreWorker).setProgressAsync(progress)
            }

            9 -> {
                val lifecycle = ((owner as State<*>).value as LifecycleOwner).lifecycle
                val observer = payload as State<*>
                val lifecycleObserver = LifecycleObserverLambda(observer, 1)
                lifecycle.addObserver(lifecycleObserver)
                // The returned factory holds the lifecycle and observer so the observer can be
                // removed again later.
                return ViewModelFactoryLambda(9, lifecycle, lifecycleObserver)
            }

            10 -> {
                val pointerInfo = p1 as LayoutCoordinates
                val rotation1 = owner as MutableIntState
                // Both sizes only ever grow, keeping the largest width and height seen across
                // layouts.
                if (pointerInfo.size.width > rotation1.intValue) {
                    rotation1.intValue = pointerInfo.size.width
                }
                val rotation2 = payload as MutableIntState
                if (pointerInfo.size.height > rotation2.intValue) {
                    rotation2.intValue = pointerInfo.size.height
                }
            }

            else -> {
                // Any other kind posts a zone map update to the UI thread.
                p1 as ProgressState
                (owner as Activity).runOnUiThread(ViewUpdateRunnable(7, payload as ZoneMapView, p1 as ProgressState))
            }
        }
        return Unit
    }
}
