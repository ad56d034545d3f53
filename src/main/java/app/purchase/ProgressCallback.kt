/*
 * Bundles several unrelated callbacks in one function object: the constructor's kind picks a
 * branch in invoke, and owner and payload are cast to whatever that branch needs, so a wrong
 * pairing fails with ClassCastException only when invoked. Kind 0 turns a product JSON object into
 * a DistanceProfileProduct, kinds 1, 2 and 5 hand an Anko async context to runAsync, kind 4 tests
 * whether a situation is current, kind 8 forwards worker progress, kind 10 tracks the largest
 * laid-out size and every other kind posts a zone map update to the UI thread.
 */
package app.purchase

import android.app.Activity
// SET ASIDE #1
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.work.Data
import app.ticket2.CountPair as ProgressState
import app.place.mapping.DatabaseHolder as PlaceRepository
import app.place.mapping.PlaceMapper
import app.places.entity.TblRecentPlace
import no.calvadex.mobile.reise.model.entur.MyLocation
import no.calvadex.mobile.reise.model.entur.Place
import org.jetbrains.anko.AnkoAsyncContext
import app.json.optIntOrNull
import app.json.optStringOrNull
import app.products.model.Price
import app.products.model.ProductLookup
import app.products.model.ProfileDef
import no.calvadex.mobile.exception.MessageCodeException
import org.json.JSONObject
import ticket.TraceIdFactory
import app.purchase.DistanceProfileProduct as PurchaseSource
import app.logging.Logger
import no.calvadex.mobile.activity.fragment.ViewUpdateRunnable
import no.calvadex.mobile.reise.model.entur.Situation
import no.calvadex.mobile.restful.TraceId
import no.calvadex.mobile.service.ticket.RestoreWorker
import no.calvadex.mobile.view.zoneMap.ZoneMapView
import java.time.ZonedDateTime

class ProgressCallback(
    private val kind: Int,
    private val owner: Any?,
    private val payload: Any?
) : Function1<Any?, Any?> {

    private fun runAsync(context: AnkoAsyncContext<*>) {
        // Only kind 1 does work here, recording a picked place in the history and recent-place
        // tables.
        when (kind) {
            1 -> {
                val repository = owner as PlaceRepository
                val place = payload as Place
                // Skipped are the device's own location and any place whose name, locality or
                // county is null or blank.
                if (place !is MyLocation && !place.name.isNullOrBlank() && !place.locality.isNullOrBlank() &&
                    !place.county.isNullOrBlank()
                ) {
                    // The history entry is saved on every accepted pick, apart from the
                    // recent-place bookkeeping below.
                    val db = repository.db
                    db.getHistoryDao().saveEntry(PlaceMapper.toEntity(place))
                    val recentPlace = db.recentPlaceDao().findById(place.id)
                    // Known places get their use count bumped, new ones are stored with a zero count
                    if (recentPlace != null) {
                        // Both branches stamp the entry in whole seconds: milliseconds divided by
                        // 1000, so 12345678 ms gives 12345.
                        recentPlace.count++
                        recentPlace.timeStamp = System.currentTimeMillis() / 1000
                        db.recentPlaceDao().update(recentPlace)
                    } else {
                        db.recentPlaceDao().insert(TblRecentPlace(place.id, 0, System.currentTimeMillis() / 1000))
                    }
                }
            }

            // SET ASIDE #2
        }
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Builds one product from a JSON object; owner supplies template, profile and text
                // lookups, and payload is the profile compared with correctProfileId.
                val productJson = p1 as JSONObject
                val owner = owner as ProductLookup
                val profileId = (payload as ProfileDef).id
                // A template id absent from owner.templates is reported with the
                // PRODUCTS_DATA_INVALID code and a fresh trace id.
                val productTemplateDef = owner.templates.find { it.id == productJson.getInt("productTemplateId") }
                    ?: throw MessageCodeException(
                        "PRODUCTS_DATA_INVALID",
                        IllegalArgumentException("Product template with id ${productJson.getInt("productTemplateId")} not found"),
                        TraceIdFactory.newTraceId()
                    )
                val correctProfileId = productJson.getInt("correctProfileId")
                val productId = productJson.getInt("productId")
                // The correct profile is looked up under the template's product owner; not finding
                // it throws a bare IllegalStateException.
                val containerProfile =
                    owner.profilesData.findStopItem(productTemplateDef.productOwner.id, correctProfileId)
                        ?: throw IllegalStateException()
                // validMinutesOverride reaches the result only through the text override, so it is
                // dropped when productTextOverride is absent.
                val validityPeriodMinutes = productJson.optIntOrNull("validMinutesOverride")
                val productTextOverride = productJson.optJSONObject("productTextOverride")?.let { json ->
                    ProductTextOverride(
                        json.getString("productName"),
                        json.optStringOrNull("productDescription"),
                        json.optStringOrNull("validTicketDescription"),
                        json.getString("confirmText"),
                        validityPeriodMinutes
                    )
                }
                val maxNrPassengers = productJson.getInt("maxNrPassengers")
                // Active only when the passed profile is the one named as correct: profile 3 with
                // correctProfileId 3 gives true, with 5 false.
                val profileCorrect = profileId == correctProfileId
                val productTemplateId = productTemplateDef.id
                val productText = owner.findProduct(productTemplateId, productId)
                    ?: throw IllegalArgumentException("Profile text not found. Pt $productTemplateId, product id $productId")
                val priceJson = productJson.optJSONObject("price")
                    ?: throw IllegalArgumentException("Price not found. Pt $productTemplateId, product id $productId")
                // isNull is true both for a missing key and for an explicit JSON null, so either
                // gives no discount.
                val discount = if (priceJson.isNull("discountPrice")) null else priceJson.getDouble("discountPrice")
                // Prices become minor units by rounding to the nearest unit, so 49.99 gives 4999
                // and 0.29 gives 29.
                val price = Price(
                    Math.round(priceJson.getDouble("price") * 100).toInt(),
                    discount?.let { Math.round(it * 100).toInt() }
                )
                return PurchaseSource(
                    productTemplate = productTemplateDef,
                    productId = productId,
                    profile = productTextOverride,
                    count = maxNrPassengers,
                    correctProfile = containerProfile,
                    active = profileCorrect,
                    profileText = productText,
                    price = price
                )
            }
            // These kinds return the Unit that runAsync returns; whether work is done depends on
            // runAsync's own kind check.
            1, 2, 5 -> {
                return runAsync(p1 as AnkoAsyncContext<*>)
            }

            // SET ASIDE #5
            4 -> {
                // Current from two hours before start: with start 10:00 and owner 08:30, 08:30 is
                // not before 08:00. With no end time there is no end check; otherwise the payload
                // time must not be after the end.
                val situation = p1 as Situation
                val owner = owner as ZonedDateTime
                return owner >= situation.validityPeriod.startTime.minusHours(2) &&
                    (situation.validityPeriod.endTime == null || payload as ZonedDateTime <= situation.validityPeriod.endTime)
            }

            // SET ASIDE #6
            8 -> {
                // Logs under owner's trace id and hands the progress to the worker; the returned
                // future is discarded.
                val progress = p1 as Data
                Logger.v("RestoreWorker", "Setting progress $progress", traceId = owner as TraceId)
                (payload as RestoreWorker).setProgressAsync(progress)
            }

            // SET ASIDE #7
            10 -> {
                // Keeps the largest width and height seen over layout passes in two shared int
                // states; they only grow, so a smaller later layout leaves them unchanged.
                val pointerInfo = p1 as LayoutCoordinates
                val rotation1 = owner as MutableIntState
                if (pointerInfo.size.width > rotation1.intValue) {
                    rotation1.intValue = pointerInfo.size.width
                }
                val rotation2 = payload as MutableIntState
                if (pointerInfo.size.height > rotation2.intValue) {
                    rotation2.intValue = pointerInfo.size.height
                }
            }

            else -> {
                // The runnable is built with code 7, the payload's zone map view and this state,
                // then run on the owner activity's UI thread.
                p1 as ProgressState
                (owner as Activity).runOnUiThread(ViewUpdateRunnable(7, payload as ZoneMapView, p1 as ProgressState))
            }
        }
        // Kinds 8 and 10 and the default branch have no return of their own and end here with
        // Unit.
        return Unit
    }
}
